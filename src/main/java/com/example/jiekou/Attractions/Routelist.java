/*
 * Holds one route entry as six Strings: name, author, time, becity, visitornum and an image path.
 * Routelist_Adapter reads these through the getters. The class implements Serializable, and
 * because every field is a String, a whole entry can be serialized with no extra handling. The
 * fields are package-private, so classes in this package can also read or change them without the
 * accessors.
 */
package com.example.jiekou.Attractions;

import java.io.Serializable;

public class Routelist implements Serializable {
    String name;
    String author;
    String time;
    String becity;
    String visitornum;
    String path;
    /**
     * Arguments go in the order name, author, time, becity, visitornum, path. Since all six are
     * Strings, passing two of them swapped still compiles and shows up only as wrong text on
     * screen.
     */
    public Routelist(String name , String author, String time,String becity, String visitornum,String path  ) {
        this.name = name;
        this.author = author;
        this.time = time;
        this.becity=becity;
        this.visitornum = visitornum;
        this.path = path;
    }

    public String getBecity() {
        return becity;
    }

    public void setBecity(String becity) {
        this.becity = becity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVisitornum() {
        return visitornum;
    }

    public void setVisitornum(String visitornum) {
        this.visitornum = visitornum;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
