/*
 * Holds one policy as a title and its content, both fixed at construction, readable only through
 * getters and never validated.
 */
package com.example.jiekou.Attractions.Related.Hotel.Class;

import java.io.Serializable;

/**
 * 酒店的一条政策：title, content。
 */
public class Hotelpolicy implements Serializable {
    String title;   //政策名
    String content; //政策内容

    public Hotelpolicy(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
