/*
 * Describes one room type by four strings plus a list of its price plans. The list is stored and
 * returned by reference, so callers share it with this object. Nothing else can change after
 * construction.
 */
package com.example.jiekou.Attractions.Related.Hotel.Class;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个房型：名称、描述、均价、图片和它的价格方案列表。
 * 参数顺序 name, descrption, price, path, hoteltypedetials。
 */
public class Hoteltype implements Serializable {
    String name;       //房型名
    String descrption; //描述
    String price;      //均价
    String path;       //图片地址
    ArrayList<Hoteltypedetial> hoteltypedetials; //价格方案

    /**
     * The four leading parameters are all strings, so their order is the only guard against mixing
     * them up.
     */
    public Hoteltype(String name, String descrption, String price, String path, ArrayList<Hoteltypedetial> hoteltypedetials) {
        this.name = name;
        this.descrption = descrption;
        this.price = price;
        this.path = path;
        this.hoteltypedetials = hoteltypedetials;
    }

    public String getName() {
        return name;
    }

    public String getDescrption() {
        return descrption;
    }

    public String getPrice() {
        return price;
    }

    public String getPath() {
        return path;
    }

    public ArrayList<Hoteltypedetial> getHoteltypedetials() {
        return hoteltypedetials;
    }
}
