/*
 * Holds one entry of a note day as four strings fixed at construction; imgpath has no getter and
 * is reachable only as a package-private field, and no value is validated.
 */
package com.example.jiekou.Note;

import java.io.Serializable;

/**
 * 游记某一天里的一条内容：图片、文字、日期和地点（地点要带逗号，Notecontent_adapter 显示逗号后的部分）。
 */
public class NoteContent implements Serializable {
    String imgpath;
    String content;
    String date;
    String position;

    public NoteContent(String imgpath, String content, String date, String position) {
        this.imgpath = imgpath;
        this.content = content;
        this.date = date;
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getPosition() {
        return position;
    }
}
