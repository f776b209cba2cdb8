/*
 * Carries one nearby place as four strings set once in the constructor; name, address and distance
 * have getters, while path has no accessor in this class.
 */
package com.example.jiekou.Attractions.Related;

import java.io.Serializable;

/**
 * 景点周边的一处地点（餐饮、购物、卫生间、派出所），由 Attractionrelated_Adapter 显示。
 * 参数顺序 name, address, distance, path；path 是 detailUrl，没有时为 ""。
 */
public class Attractionrelated implements Serializable {
    String name;     //名称
    String address;  //地址
    String distance; //距离（distanceSn）
    String path;     //详情地址

    /**
     * Stores each argument unchanged with no checks, and there are no setters, so the values never
     * change afterwards.
     */
    public Attractionrelated(String name, String address, String distance, String path) {
        this.name = name;
        this.address = address;
        this.distance = distance;
        this.path = path;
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
}
