/*
 * One classification with its id, name and icon image.
 */
package com.quaratra.snacks.entity;

/**
 * 功能描述：商品分类（二级分类图标）
 */
public class ClassifyContentBean {
    public String classifyId;
    public String classifyName;
    public String classifyImg;
}
