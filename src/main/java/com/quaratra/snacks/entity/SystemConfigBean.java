/*
 * One configuration entry as public strings; only value and message have getters, so systemId is
 * read from the field directly.
 */
package com.quaratra.snacks.entity;

/**
 * 功能描述：系统配置项（/app/genericClass/getSystemInfo），首页图标也用它
 */
public class SystemConfigBean {
    public String systemId;
    public String systemValue;
    public String systemMsg;

    public String getSystemValue() {
        return systemValue;
    }

    public String getSystemMsg() {
        return systemMsg;
    }
}
