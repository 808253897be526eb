// Stand-in for the WeChat open SDK's IWXAPI (not served): the one call the app makes.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    /** true when the request was handed to the WeChat app; false when it could not be sent. */
    boolean sendReq(PayReq req);
}
