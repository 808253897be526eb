// Stand-in for the WeChat open SDK's IWXAPIEventHandler (not served): the one callback the app takes.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
