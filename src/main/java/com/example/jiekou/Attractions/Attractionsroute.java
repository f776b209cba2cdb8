package com.example.jiekou.Attractions;

import java.io.Serializable;

/**
 * 线路某一天里的一个景点；Attrationsinroute_Adapter 直接读 name、address、introduce 字段。
 * 参数顺序 name, address, path, introduce, id。
 */
public class Attractionsroute implements Serializable {
    String name;      //景点名
    String address;   //地址
    String path;      //图片地址
    String introduce; //简介
    String id;        //destId

    public Attractionsroute(String name, String address, String path, String introduce, String id) {
        this.name = name;
        this.address = address;
        this.path = path;
        this.introduce = introduce;
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public String getId() {
        return id;
    }
}
