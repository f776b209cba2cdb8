/*
 * Holds one note card's text and image paths as strings: id, title, author, the like, visitor and
 * review counts, and the background and head image paths. Implementing Serializable lets instances
 * and lists of them be put into a Bundle or an Intent extra.
 */
package com.example.interfacetestp.ui.home;

import java.io.Serializable;

public class NoteUI implements Serializable {
    /**
     * These fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    String id;
    String bgpath;
    String headpath;
    String title;
    String author;
    /**
     * The counts are stored exactly as given, and nothing here parses them as numbers.
     */
    String likenum;
    String visitornum;
    String reviewnum;
    /**
     * The parameter order differs from the field order: the counts come before the two paths,
     * which come last, background first and then head.
     */
    public NoteUI(String id,String title,String author,String likenum,String visitornum,String reviewnum
        ,String bgpath,String headpath){
        this.id = id;
        this.title = title;
        this.likenum = likenum;
        this.visitornum = visitornum;
        this.reviewnum = reviewnum;
        this.bgpath = bgpath;
        this.headpath= headpath;
        this.author = author;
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
