/*
 * Serializable spot entry that ThemeAdapter reads through getName and getImgUrl. vrUI extends it,
 * so the same adapter binding serves both.
 */
package com.example.interfacetestp.ui.home;

import java.io.Serializable;

/**
 * 首页热门景点的一项：id、名称和图片地址
 */
public class ThemeUI implements Serializable {
    String id;
    String name;
    String imgUrl;

    public ThemeUI(String id, String name, String imgUrl) {
        this.id = id;
        this.name = name;
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
