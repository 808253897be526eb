/*
 * Category id and name, kept in snake_case fields and read only through getters.
 */
package com.quaratra.snacks.entity;

/**
 * 功能描述：补贴商品分类
 */
public class GoodsclassifyBean {
    private String classify_id;
    private String classify_name;

    public String getClassify_id() {
        return classify_id;
    }

    public String getClassify_name() {
        return classify_name;
    }
}
