/*
 * Every field is set once in the constructor and exposed only through getters. The class is
 * Serializable so lists of it can travel inside Intent extras.
 */
package com.example.jiekou.Attractions;

import java.io.Serializable;

/**
 * 景点列表的一项（名称、点赞、评分、地址、图片、destId），由 AttractionlistAdapter 显示，
 * 点击时用 getId() 取详情。参数顺序 name, likenum, score, address, imgpath, id。
 */
public class Attractionlist implements Serializable {
    String name;    //景点名
    String likenum; //点赞数
    String score;   //评分
    String address; //地址
    String imgpath; //图片地址
    String id;      //destId

    /**
     * No argument is checked, so null values pass straight through to the adapter's setText and
     * Glide calls.
     */
    public Attractionlist(String name, String likenum, String score, String address, String imgpath, String id) {
        this.name = name;
        this.likenum = likenum;
        this.score = score;
        this.address = address;
        this.imgpath = imgpath;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getLikenum() {
        return likenum;
    }

    public String getScore() {
        return score;
    }

    public String getAddress() {
        return address;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getId() {
        return id;
    }
}
