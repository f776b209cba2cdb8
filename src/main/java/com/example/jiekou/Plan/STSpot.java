/*
 * Holds one attraction found by a theme word. The four strings are fixed, while flag is the only
 * mutable field and records whether the spot is selected. STSpotAdapter binds its checkbox from
 * flag, and STspotActivity flips it on each tap.
 */
package com.example.jiekou.Plan;

import java.io.Serializable;

/**
 * 按主题词找到的景点：名字、地址、相似度、图片，flag 表示是否选中。
 */
public class STSpot implements Serializable {
    String name;
    String address;
    String simility;
    String img;
    boolean flag;

    public STSpot(String name, String address, String simility, String img, boolean flag) {
        this.name = name;
        this.address = address;
        this.simility = simility;
        this.img = img;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getSimility() {
        return simility;
    }

    public String getImg() {
        return img;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
