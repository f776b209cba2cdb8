/*
 * Groups the entries of one note day under its date label; the list is kept and returned by
 * reference, so edits through getNoteContents change this day.
 */
package com.example.jiekou.Note;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 游记的一天：这天的日期和这天的全部内容。
 */
public class NoteDetial implements Serializable {
    String data;
    ArrayList<NoteContent> noteContents;

    public NoteDetial(String data, ArrayList<NoteContent> noteContents) {
        this.data = data;
        this.noteContents = noteContents;
    }

    public String getData() {
        return data;
    }

    public ArrayList<NoteContent> getNoteContents() {
        return noteContents;
    }
}
