/*
 * Serializable value holder for a recommended route (title, id, departure city, creator, visit
 * count and background image path), built by CultureActivity from JSON and shown by RouteAdapter.
 * Being Serializable lets an ArrayList of them go into a Bundle as the "route" extra.
 */
package com.example.jiekou.Culture;

import java.io.Serializable;

public class Route implements Serializable {
    //路线推荐类
    String id; //id
    String title;  //路线标题
    String becity; //出行城市
    String author; //创建人
    String visitornum; //访问量
    String bgpath; //路线背景

    /**
     * The title comes before the id here, unlike the field order; both are Strings, so swapping
     * them compiles but mixes the values.
     */
    public Route(String title, String id, String becity, String author, String visitornum, String bgpath) {
        this.title = title;
        this.id = id;
        this.becity = becity;
        this.author = author;
        this.visitornum = visitornum;
        this.bgpath = bgpath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBecity() {
        return becity;
    }

    public void setBecity(String becity) {
        this.becity = becity;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getVisitornum() {
        return visitornum;
    }

    public void setVisitornum(String visitornum) {
        this.visitornum = visitornum;
    }

    public String getBgpath() {
        return bgpath;
    }

    public void setBgpath(String bgpath) {
        this.bgpath = bgpath;
    }
}
