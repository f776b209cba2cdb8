package com.example.jiekou.Attractions;

import java.io.Serializable;

/**
 * 景点详情：AttractionsActivity 从 "content" 读出整份显示。
 * 参数顺序 name, opentime, price, score, likenum, points, address, description, content, imgpath，
 * 全是 String；points 是 "POINT (lng lat)"，content 是带标签的 HTML。
 */
public class Attracion implements Serializable {
    String name;        //景点名
    String opentime;    //开放时间
    String price;       //价格
    String score;       //评分
    String likenum;     //点赞数
    String points;      //坐标 "POINT (lng lat)"
    String address;     //地址
    String description; //简介
    String content;     //详情（HTML）
    String imgpath;     //图片地址

    public Attracion(String name, String opentime, String price, String score, String likenum, String points,
                     String address, String description, String content, String imgpath) {
        this.name = name;
        this.opentime = opentime;
        this.price = price;
        this.score = score;
        this.likenum = likenum;
        this.points = points;
        this.address = address;
        this.description = description;
        this.content = content;
        this.imgpath = imgpath;
    }

    public String getName() {
        return name;
    }

    public String getOpentime() {
        return opentime;
    }

    public String getPrice() {
        return price;
    }

    public String getScore() {
        return score;
    }

    public String getLikenum() {
        return likenum;
    }

    public String getPoints() {
        return points;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getImgpath() {
        return imgpath;
    }
}
