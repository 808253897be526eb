// Stand-in for the WeChat open SDK's IWXAPI (not served): the calls the app makes.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    /** true when the request was handed to the WeChat app; false when it could not be sent. */
    boolean sendReq(PayReq req);

    /** Hands the answer that the intent carries to handler; false when it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
