/*
 * Pairs a facility icon path with its title, both fixed at construction and read through getters;
 * the icon comes first, so swapped arguments still compile.
 */
package com.example.jiekou.Attractions.Related.Hotel.Class;

import java.io.Serializable;

/**
 * 酒店的一项设施；参数顺序是图片在前：imagepath, title。
 */
public class Hotelfacility implements Serializable {
    String imagepath; //图标地址
    String title;     //设施名

    public Hotelfacility(String imagepath, String title) {
        this.imagepath = imagepath;
        this.title = title;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getTitle() {
        return title;
    }
}
