package com.example.jiekou.Attractions.Related.Hotel.Class;

import java.io.Serializable;

/**
 * 酒店列表的一项，由 Hotel_Adapter / HotelService_Adapter 显示；getId() 作为 mercId 取详情。
 * 参数顺序 name, id, distance, imageurl, price, level（星级或评分，可为 ""）。
 */
public class Hotel implements Serializable {
    String name;     //酒店名
    String id;       //mercId / uid
    String distance; //距离
    String imageurl; //图片地址
    String price;    //价格
    String level;    //星级或评分

    public Hotel(String name, String id, String distance, String imageurl, String price, String level) {
        this.name = name;
        this.id = id;
        this.distance = distance;
        this.imageurl = imageurl;
        this.price = price;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getDistance() {
        return distance;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getPrice() {
        return price;
    }

    public String getLevel() {
        return level;
    }
}
