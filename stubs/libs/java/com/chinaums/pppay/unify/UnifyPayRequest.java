// Stand-in for the chinaums UnifyPay plug-in's UnifyPayRequest (not served): channel ("01" WeChat, "02" Alipay) and pay data.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
