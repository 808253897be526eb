// Stand-in for the WeChat open SDK's WXAPIFactory (not served): there is no WeChat app here, so no request is sent and nothing is paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> false;
    }
}
