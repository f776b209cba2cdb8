/*
 * Serializable search result row holding an id, a name and an image path, exposed only through
 * getters so it can travel in an Intent or Bundle.
 */
package com.example.interfacetestp.ui.home.Search;

import java.io.Serializable;

/**
 * 搜索结果的一行：景点、攻略或路线的 id、名字和图片地址。
 */
public class SearchSpot implements Serializable {
    String id;
    String name;
    String path;

    public SearchSpot(String id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
