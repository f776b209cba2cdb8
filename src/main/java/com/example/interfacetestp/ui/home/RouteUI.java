/*
 * Serializable route entry that travels in Intent extras to MainActivity and is bound by
 * RouteAdapter. The day count is kept as a string; RouteAdapter adds the unit when showing it.
 */
package com.example.interfacetestp.ui.home;

import java.io.Serializable;

/**
 * 首页路线的一项：id、名称、天数和图片地址
 */
public class RouteUI implements Serializable {
    String id;
    String name;
    String day;
    String imgUrl;

    public RouteUI(String id, String name, String day, String imgUrl) {
        this.id = id;
        this.name = name;
        this.day = day;
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDay() {
        return day;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
