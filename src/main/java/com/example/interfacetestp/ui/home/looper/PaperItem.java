/*
 * Holds the title, picture resource id and id for one carousel page, all set through the
 * constructor.
 */
package com.example.interfacetestp.ui.home.looper;

public class PaperItem {
    private String Title;
    private Integer picResId;
    private String id;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Integer getPicResId() {
        return picResId;
    }

    public void setPicResId(Integer picResId) {
        this.picResId = picResId;
    }

    /**
     * Only the title and picture id have setters, so the id can be set only here.
     */
    public PaperItem(String title, Integer picResId,String id) {
        Title = title;
        this.picResId = picResId;
        this.id=id;
    }
}
