/*
 * Holds one nearby attraction as five strings fixed at construction, each readable through a
 * getter; nothing validates them, so an empty or null value reaches the list row or the detail
 * lookup unchanged.
 */
package com.example.jiekou.Attractions.Related;

import java.io.Serializable;

/**
 * 周边景点的一项，点击时用 getId()（destId）取景点详情。
 * 参数顺序 name, address, distance, imgpath, id。
 */
public class AttractionrelatedSpot implements Serializable {
    String name;     //景点名
    String address;  //地址
    String distance; //距离（distanceSn）
    String imgpath;  //图片地址
    String id;       //destId

    public AttractionrelatedSpot(String name, String address, String distance, String imgpath, String id) {
        this.name = name;
        this.address = address;
        this.distance = distance;
        this.imgpath = imgpath;
        this.id = id;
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

    /**
     * Returns the stored id as given; an empty or null id is passed on as is to the lookup that
     * uses it.
     */
    public String getId() {
        return id;
    }
}
