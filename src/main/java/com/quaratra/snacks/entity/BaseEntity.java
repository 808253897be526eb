/*
 * Adds one payload of type T to NormalEntity, read through getData.
 */
package com.quaratra.snacks.entity;

/**
 * 接口返回：code、msg 与一个对象
 */
public class BaseEntity<T> extends NormalEntity {
    private T data;

    public T getData() {
        return data;
    }
}
