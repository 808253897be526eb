/*
 * Payment response that ConfirmOrderActivity parses with Gson and then checks in a fixed order:
 * orderPaymentAll first, then payChannel, then orderString, then appPayJson. It uses the first
 * route that matches, so any fields belonging to later routes are ignored. The code and msg fields
 * come from NormalEntity at the same level as the payment fields.
 */
package com.quaratra.snacks.entity;

/**
 * 功能描述：下单/开通会员的支付信息（code、msg 与支付参数在同一层）
 */
public class PayInfoBean extends NormalEntity {
    /** 0 支付宝/微信，1 银联统一支付 */
    private int payChannel;
    /** 支付宝订单串 */
    private String orderString;
    /**
     * Amount still to pay online; ConfirmOrderActivity treats zero or less as already paid and
     * skips every payment SDK.
     */
    private double orderPaymentAll;
    private String orderNum;
    /** 银联统一支付的参数 */
    private String payCode;
    /** 微信支付参数 */
    private AppPayJsonBean appPayJson;

    public int getPayChannel() {
        return payChannel;
    }

    public String getOrderString() {
        return orderString;
    }

    public double getOrderPaymentAll() {
        return orderPaymentAll;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayCode() {
        return payCode;
    }

    public AppPayJsonBean getAppPayJson() {
        return appPayJson;
    }

    /**
     * WeChat app-pay fields; ConfirmOrderActivity copies each one into the matching PayReq field
     * and adds the fixed package value itself.
     */
    public static class AppPayJsonBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
