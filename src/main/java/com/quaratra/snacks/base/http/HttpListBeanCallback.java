package com.quaratra.snacks.base.http;

/**
 * 功能描述：列表接口的回调，整段 JSON 按 BaseListEntity 解析
 */
public abstract class HttpListBeanCallback extends HttpBeanCallback {
}
