// Stand-in for the chinaums UnifyPay plug-in's UnifyPayListener (not served): "0000" is paid, any other code is not.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
