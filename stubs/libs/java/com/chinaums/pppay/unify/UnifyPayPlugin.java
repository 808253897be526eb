// Stand-in for the chinaums UnifyPay plug-in (not served): no wallet app here, so each request answers unpaid unless a test sets resultCode.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {
    /** Only tests set this ("0000" = paid); "1000" = the user left the payment. */
    public static volatile String resultCode = "1000";
    private static UnifyPayPlugin instance;
    private UnifyPayListener listener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) instance = new UnifyPayPlugin();
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    /** The answer comes back later on the main thread, as it would on return from the wallet app. */
    public void sendPayRequest(UnifyPayRequest request) {
        final UnifyPayListener l = listener;
        final String code = resultCode;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onResult(code,
                "0000".equals(code) ? "支付成功" : "用户取消 (" + request.payChannel + ")"));
    }
}
