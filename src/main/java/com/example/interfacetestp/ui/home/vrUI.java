/*
 * ThemeUI subtype that adds the panorama address, so VRAdapter can show it through ThemeAdapter's
 * binding.
 */
package com.example.interfacetestp.ui.home;

/**
 * VR景点的一项：id、图片地址、名称和全景地址（图片在名称前）
 */
public class vrUI extends ThemeUI {
    String vrpath;

    public vrUI(String id, String imgUrl, String name, String vrpath) {
        super(id, name, imgUrl);
        this.vrpath = vrpath;
    }

    public String getVrpath() {
        return vrpath;
    }
}
