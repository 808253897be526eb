/*
 * Like BaseEntity, but the payload is a List of T.
 */
package com.quaratra.snacks.entity;

import java.util.List;

/**
 * 接口返回：code、msg 与一个列表
 */
public class BaseListEntity<T> extends NormalEntity {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
