/*
 * Serializable region record holding an id, a display name and the coordinate string, read only
 * through getters. Being Serializable lets MainActivity read it back from an Intent extra.
 */
package com.example.interfacetestp.Location;

import java.io.Serializable;

/**
 * 地区：id、名称和坐标（"POINT (lng lat)"），可放进Intent传递
 */
public class Location implements Serializable {
    String id;
    String name;
    String geography;

    public Location(String id, String name, String geography) {
        this.id = id;
        this.name = name;
        this.geography = geography;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGeography() {
        return geography;
    }
}
