/*
 * Immutable home-screen icon entry: the constructor sets name, image and id once and only getters
 * are exposed, so a changed entry needs a new instance.
 */
package com.quaratra.snacks.entity;

/**
 * 功能描述：首页图标入口（名称、图片、id）
 */
public class ModelHomeEntrance {
    private String name;
    private String image;
    private String id;

    public ModelHomeEntrance(String name, String image, String id) {
        this.name = name;
        this.image = image;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }
}
