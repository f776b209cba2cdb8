/*
 * Serializable carousel entry with package-private fields and no getters, so only code in this
 * package reads them.
 */
package com.example.interfacetestp.ui.home;

import java.io.Serializable;

/**
 * 首页轮播图的一项：标题和图片地址
 */
public class Looper implements Serializable {
    String title;
    String imgUrl;

    public Looper(String title, String imgUrl) {
        this.title = title;
        this.imgUrl = imgUrl;
    }
}
