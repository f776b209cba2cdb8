/*
 * Carries one nearby-facility result as five strings fixed in the constructor. Distance is kept as
 * display text, so sorting or comparing by it would need parsing.
 */
package com.example.jiekou.Service;

import java.io.Serializable;

/**
 * 周边设施（餐饮、停车场、卫生间等）的一条结果。放进 Fragment 参数 Bundle，所以要 Serializable。
 * 没有图片或详情地址时，imgpath / detailurl 为 ""。
 */
public class Servicefacility implements Serializable {
    /**
     * Package access lets classes in this package read the fields without the getters.
     */
    String name;
    String address;
    String distance;
    String imgpath;
    String detailurl;

    public Servicefacility(String name, String address, String distance, String imgpath, String detailurl) {
        this.name = name;
        this.address = address;
        this.distance = distance;
        this.imgpath = imgpath;
        this.detailurl = detailurl;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getImgpath() {
        return imgpath;
    }
}
