/*
 * Holds one day of a route summary as three strings, the day label, the route text and the city,
 * set in the constructor and only read afterwards.
 */
package com.example.jiekou.Route.Simpleroute;

import java.io.Serializable;

/**
 * 路线概览中的一天：第几天、当天景点（用 "-" 连接）和城市。随 Routeinfo 序列化传递。
 */
public class Simpleroute implements Serializable {
    String day;
    String route;
    String city;

    public Simpleroute(String day, String route, String city) {
        this.day = day;
        this.route = route;
        this.city = city;
    }

    public String getDay() {
        return day;
    }

    public String getRoute() {
        return route;
    }

    public String getCity() {
        return city;
    }
}
