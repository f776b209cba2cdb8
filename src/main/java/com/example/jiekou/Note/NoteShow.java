/*
 * Serializable holder for a whole note as NoteshowActivity displays it: header text and counts as
 * strings, head and background image paths, and the list of NoteDetial days shown below the
 * header. NoteshowActivity reads it from the "note" Intent extra.
 */
package com.example.jiekou.Note;

import java.io.Serializable;
import java.util.ArrayList;

public class NoteShow implements Serializable {
    String title;
    String author;
    String head;
    String bgpath;
    String daynum;
    String likenum;
    String visitornum;
    /**
     * Comment count; NoteshowActivity shows it in the review count view.
     */
    String connmentnum;

    /**
     * Stores the given day list itself, not a copy, so later changes to that list show up here.
     */
    public NoteShow(String title, String author,String head, String bgpath, String daynum, String likenum, String visitornum, String connmentnum, ArrayList<NoteDetial> noteDetialArrayList) {
        this.title = title;
        this.author = author;
        this.head = head;
        this.bgpath = bgpath;
        this.daynum = daynum;
        this.likenum = likenum;
        this.visitornum = visitornum;
        this.connmentnum = connmentnum;
        this.noteDetialArrayList = noteDetialArrayList;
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

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getBgpath() {
        return bgpath;
    }

    public void setBgpath(String bgpath) {
        this.bgpath = bgpath;
    }

    public String getDaynum() {
        return daynum;
    }

    public void setDaynum(String daynum) {
        this.daynum = daynum;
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

    public String getConnmentnum() {
        return connmentnum;
    }

    public void setConnmentnum(String connmentnum) {
        this.connmentnum = connmentnum;
    }

    public ArrayList<NoteDetial> getNoteDetialArrayList() {
        return noteDetialArrayList;
    }

    public void setNoteDetialArrayList(ArrayList<NoteDetial> noteDetialArrayList) {
        this.noteDetialArrayList = noteDetialArrayList;
    }

    /**
     * Serializing a NoteShow also serializes this list, so every NoteDetial in it has to be
     * serializable for the object to be written.
     */
    ArrayList<NoteDetial> noteDetialArrayList;
}
