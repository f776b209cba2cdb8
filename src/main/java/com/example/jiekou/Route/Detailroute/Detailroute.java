/*
 * Holds one day of a detailed route, the day label, city and that day's attractions, set in the
 * constructor and only read afterwards.
 */
package com.example.jiekou.Route.Detailroute;

import com.example.jiekou.Attractions.Attractionsroute;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 路线详情中的一天：第几天、所在城市和当天的景点。随 Routeinfo 序列化传递，所以要 Serializable。
 */
public class Detailroute implements Serializable {
    String day;
    String city;
    /**
     * The constructor keeps the caller's list itself, so later changes to that list show through
     * getAttractionsinroute.
     */
    ArrayList<Attractionsroute> attractionsinroute;

    public Detailroute(String day, String city, ArrayList<Attractionsroute> attractionsinroute) {
        this.day = day;
        this.city = city;
        this.attractionsinroute = attractionsinroute;
    }

    public String getDay() {
        return day;
    }

    public String getCity() {
        return city;
    }

    public ArrayList<Attractionsroute> getAttractionsinroute() {
        return attractionsinroute;
    }
}
