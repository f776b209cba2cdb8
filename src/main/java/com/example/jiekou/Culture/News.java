/*
 * Holds one news list entry as five strings fixed at construction; only id has a getter, so other
 * readers must sit in the same package.
 */
package com.example.jiekou.Culture;

import java.io.Serializable;

public class News implements Serializable {
    //新闻列表类，字段由NewsAdapter直接读取
    String id; //acId
    String title; //标题
    String imgpath; //图片
    String author; //出处
    String date; //发布日期

    public News(String id, String title, String imgpath, String author, String date) {
        this.id = id;
        this.title = title;
        this.imgpath = imgpath;
        this.author = author;
        this.date = date;
    }

    public String getId() {
        return id;
    }
}
