/*
 * Base response envelope with only getters, so code and msg are filled by Gson deserialization and
 * never set in code.
 */
package com.quaratra.snacks.entity;

/**
 * 接口返回：code 与 msg
 */
public class NormalEntity {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
