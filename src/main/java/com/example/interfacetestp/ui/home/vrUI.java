package com.example.interfacetestp.ui.home;

import java.io.Serializable;

/**
 * VR景点的一项：id、图片地址、名称和全景地址（图片在名称前）
 */
public class vrUI implements Serializable {
    String id;
    String imgUrl;
    String name;
    String vrpath;

    public vrUI(String id, String imgUrl, String name, String vrpath) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.name = name;
        this.vrpath = vrpath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getVrpath() {
        return vrpath;
    }
}
