/*
 * Plain value holder that pairs a display name with the pinyin CityAdapter uses for grouping and
 * letter headers.
 */
package com.example.interfacetestp.Location;

/**
 * 城市列表的一项：名称和拼音
 */
public class City {
    String name;
    String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
