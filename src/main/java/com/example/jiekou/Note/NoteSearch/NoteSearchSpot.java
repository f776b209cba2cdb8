/*
 * Holds a place picked for a note as four strings; only name and path have getters, so id and
 * address are reachable only as package-private fields.
 */
package com.example.jiekou.Note.NoteSearch;

import java.io.Serializable;

/**
 * 写游记时选的地点：景点 id、名字、图片地址和"地址,经纬度"。
 */
public class NoteSearchSpot implements Serializable {
    String id;
    String name;
    String path;
    String address;

    public NoteSearchSpot(String id, String name, String path, String address) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
