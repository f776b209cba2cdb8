package com.example.jiekou.Attractions;

import java.io.Serializable;

/**
 * 景点页上的一篇游记；Notelist_Adapter 直接读这些字段。
 * 参数顺序 name, author, time, visitor, description, path，与 Routelist 的位置一致。
 */
public class Notelist implements Serializable {
    String name;        //标题
    String author;      //作者
    String time;        //发布时间
    String visitor;     //浏览数
    String description; //简介
    String path;        //图片地址

    public Notelist(String name, String author, String time, String visitor, String description, String path) {
        this.name = name;
        this.author = author;
        this.time = time;
        this.visitor = visitor;
        this.description = description;
        this.path = path;
    }
}
