/*
 * Holds one editable day of a note being written; every field has a setter, and the class is not
 * Serializable, so it cannot go into an Intent extra as is.
 */
package com.example.jiekou.Note;

import android.net.Uri;

import com.example.jiekou.Note.NoteSearch.NoteSearchSpot;

/**
 * 写游记时的一天：日期、文字（默认 ""）、选的地点和选的图片。
 */
public class NewNoteContent {
    String data;
    String content = "";
    /**
     * Null until a place is chosen; imgurl is likewise null until a picture is picked, so readers
     * must handle both being unset.
     */
    NoteSearchSpot location;
    Uri imgurl;

    public NewNoteContent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public NoteSearchSpot getLocation() {
        return location;
    }

    public void setLocation(NoteSearchSpot location) {
        this.location = location;
    }

    public Uri getImgurl() {
        return imgurl;
    }

    public void setImgurl(Uri imgurl) {
        this.imgurl = imgurl;
    }
}
