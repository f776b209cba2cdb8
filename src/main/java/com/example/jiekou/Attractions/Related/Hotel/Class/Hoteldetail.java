/*
 * Groups one hotel's detail as eight strings plus three lists: room types, each carrying its own
 * price plans, then facilities and then policies. The constructor keeps the list references it
 * receives rather than copying them, and the list getters return those same references, so adding
 * to or clearing a list through a getter changes this object for every holder. Apart from those
 * lists the object is read-only: there are no setters, and no field is checked for null or
 * emptiness.
 */
package com.example.jiekou.Attractions.Related.Hotel.Class;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店详情，HoteldetailActivity 从 "search" 读出显示。
 * 参数顺序 address, name, city, score(scoreV), review(scoreSn), rate(score), amenity, imagepath,
 * 然后是房型、设施、政策三个列表。
 */
public class Hoteldetail implements Serializable {
    String address;   //地址
    String name;      //酒店名
    String city;      //城市
    String score;     //scoreV
    String review;    //scoreSn
    String rate;      //score
    String amenity;   //通用设施说明
    String imagepath; //图片地址
    ArrayList<Hoteltype> hoteltypes;         //房型
    ArrayList<Hotelfacility> hotelfacilities; //设施
    ArrayList<Hotelpolicy> hotelpolicies;     //政策

    /**
     * Eight of the parameters are plain strings, so swapping two of them still compiles and
     * silently shows the wrong value; the order must match the class doc exactly.
     */
    public Hoteldetail(String address, String name, String city, String score, String review, String rate,
                       String amenity, String imagepath, ArrayList<Hoteltype> hoteltypes,
                       ArrayList<Hotelfacility> hotelfacilities, ArrayList<Hotelpolicy> hotelpolicies) {
        this.address = address;
        this.name = name;
        this.city = city;
        this.score = score;
        this.review = review;
        this.rate = rate;
        this.amenity = amenity;
        this.imagepath = imagepath;
        this.hoteltypes = hoteltypes;
        this.hotelfacilities = hotelfacilities;
        this.hotelpolicies = hotelpolicies;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getScore() {
        return score;
    }

    public String getReview() {
        return review;
    }

    public String getRate() {
        return rate;
    }

    public String getAmenity() {
        return amenity;
    }

    public String getImagepath() {
        return imagepath;
    }

    public ArrayList<Hoteltype> getHoteltypes() {
        return hoteltypes;
    }

    public ArrayList<Hotelfacility> getHotelfacilities() {
        return hotelfacilities;
    }

    public ArrayList<Hotelpolicy> getHotelpolicies() {
        return hotelpolicies;
    }
}
