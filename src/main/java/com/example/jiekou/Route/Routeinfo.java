/*
 * Holds one route's display strings plus its simple and detailed step lists, and is passed between
 * screens as a Serializable intent extra. The constructor sets every field, and each field has a
 * plain getter and setter with no checks or copying.
 */
package com.example.jiekou.Route;

import com.example.jiekou.Route.Detailroute.Detailroute;
import com.example.jiekou.Route.Simpleroute.Simpleroute;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of this object also writes both lists, so every Simpleroute and Detailroute
 * element must itself be serializable for the extra to be written.
 */
public class Routeinfo implements Serializable {
    /**
     * Fields are package-private, so classes in this package can read and change them without the
     * accessors.
     */
    String id;
    String tile;
    String bicity;
    String detination;
    String users;
    /**
     * Kept as a String and handed straight to TextView.setText on the route screen.
     */
    String shownum;
    String pushdate;
    String imagepath;

    ArrayList<Simpleroute> simpleroutes;
    ArrayList<Detailroute> detailroutes;

    /**
     * Stores the given lists by reference, so later changes the caller makes to them show through
     * this object.
     */
    public Routeinfo(String id, String tile, String bicity, String detination, String users, String shownum, String pushdate, String imagepath, ArrayList<Simpleroute> simpleroutes, ArrayList<Detailroute> detailroutes) {
        this.id = id;
        this.tile = tile;
        this.bicity = bicity;
        this.detination = detination;
        this.users = users;
        this.shownum = shownum;
        this.pushdate = pushdate;
        this.imagepath = imagepath;
        this.simpleroutes = simpleroutes;
        this.detailroutes = detailroutes;
    }

    /**
     * Returns the held list itself, so adding to or removing from it changes this route's list.
     */
    public ArrayList<Simpleroute> getSimpleroutes() {
        return simpleroutes;
    }

    public void setSimpleroutes(ArrayList<Simpleroute> simpleroutes) {
        this.simpleroutes = simpleroutes;
    }

    public ArrayList<Detailroute> getDetailroutes() {
        return detailroutes;
    }

    public void setDetailroutes(ArrayList<Detailroute> detailroutes) {
        this.detailroutes = detailroutes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTile() {
        return tile;
    }

    public void setTile(String tile) {
        this.tile = tile;
    }

    public String getBicity() {
        return bicity;
    }

    public void setBicity(String bicity) {
        this.bicity = bicity;
    }

    public String getDetination() {
        return detination;
    }

    public void setDetination(String detination) {
        this.detination = detination;
    }

    public String getUsers() {
        return users;
    }

    public void setUsers(String users) {
        this.users = users;
    }

    public String getShownum() {
        return shownum;
    }

    public void setShownum(String shownum) {
        this.shownum = shownum;
    }

    public String getPushdate() {
        return pushdate;
    }

    public void setPushdate(String pushdate) {
        this.pushdate = pushdate;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }
}
