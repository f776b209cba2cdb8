/*
 * Serializable summary record for one note: identifier, title, author, image paths for the
 * background and head picture, and like, visitor and review counts, all held as strings with plain
 * getters and setters.
 */
package com.example.jiekou.Note;

import java.io.Serializable;

public class Note implements Serializable {

    /**
     * Fields are package-private, so classes in this package can read them without the getters.
     */
    String id ;
    String bgpath;
    String headpath;
    String title;
    String author;
    /**
     * Counts are strings, so NoteAdapter puts them into text views without formatting.
     */
    String likenum;
    String visitornum;
    String reviewnum;

    /**
     * Parameters come in a different order from the fields: the three counts come before the two
     * image paths, and bgpath precedes headpath.
     */
    public Note(String id,String title, String author, String likenum, String visitornum, String reviewnum,String bgpath,String headpath) {

        this.id = id;
        this.title = title;

        this.author = author;
        this.likenum = likenum;
        this.visitornum = visitornum;
        this.reviewnum = reviewnum;
        this.bgpath = bgpath;
        this.headpath = headpath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBgpath() {
        return bgpath;
    }

    public void setBgpath(String bgpath) {
        this.bgpath = bgpath;
    }

    public String getHeadpath() {
        return headpath;
    }

    public void setHeadpath(String headpath) {
        this.headpath = headpath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLikenum() {
        return likenum;
    }

    public void setLikenum(String likenum) {
        this.likenum = likenum;
    }

    public String getVisitornum() {
        return visitornum;
    }

    public void setVisitornum(String visitornum) {
        this.visitornum = visitornum;
    }

    public String getReviewnum() {
        return reviewnum;
    }

    public void setReviewnum(String reviewnum) {
        this.reviewnum = reviewnum;
    }
}
