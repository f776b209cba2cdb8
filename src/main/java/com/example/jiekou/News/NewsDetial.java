/*
 * Holds a full news article as six strings fixed at construction; every field except id has a
 * getter, and content must be rendered as markup rather than shown as plain text.
 */
package com.example.jiekou.News;

import java.io.Serializable;

public class NewsDetial implements Serializable {
    //新闻详情类
    String id; //acId
    String title; //标题
    String imgpath; //图片
    String author; //出处
    String date; //发布日期
    String content; //正文（HTML）

    /**
     * All six strings are stored unchanged, without checks.
     */
    public NewsDetial(String id, String title, String imgpath, String author, String date, String content) {
        this.id = id;
        this.title = title;
        this.imgpath = imgpath;
        this.author = author;
        this.date = date;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }
}
