/*
 * Plain value holder for one rate option of a room type: a rate name, an average price and refund
 * rules, all kept as text and read by Roomdetail_Adapter when it binds a row.
 */
package com.example.jiekou.Attractions.Related.Hotel.Class;

import java.io.Serializable;

public class Hoteltypedetial implements Serializable {
/**
 * 用于存储单个房型的详细 内容
 * **/
    String ratelanname; //价格类型
    String price; //均价
    String repayrules; //退改规则
    /**
     * Arguments go rate name, price, rules; all three are Strings, so a swapped order still
     * compiles.
     */
    public Hoteltypedetial(String ratelanname, String price, String repayrules){
        this.ratelanname=ratelanname;
        this.price=price;
        this.repayrules=repayrules;
    }

    public String getRatelanname() {
        return ratelanname;
    }

    public void setRatelanname(String ratelanname) {
        this.ratelanname = ratelanname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRepayrules() {
        return repayrules;
    }

    public void setRepayrules(String repayrules) {
        this.repayrules = repayrules;
    }
}
