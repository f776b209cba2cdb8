/*
 * Holds one culture theme as four strings set at construction, each with a getter, none checked
 * for null or emptiness.
 */
package com.example.jiekou.Culture;

import java.io.Serializable;

public class Culture implements Serializable {
    //文化主题类
    String id; //cultId
    String name; //主题名
    String imgpath; //主题图片
    String description; //主题介绍

    /**
     * Stores the four strings as given; they cannot change afterwards because there are no
     * setters.
     */
    public Culture(String id, String name, String imgpath, String description) {
        this.id = id;
        this.name = name;
        this.imgpath = imgpath;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getDescription() {
        return description;
    }
}
