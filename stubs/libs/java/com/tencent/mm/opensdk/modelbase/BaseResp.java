// Stand-in for the WeChat open SDK's BaseResp (not served): the answer's code (0 = paid, -2 = the user left it).
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
}
