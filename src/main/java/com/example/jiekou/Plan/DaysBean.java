package com.example.jiekou.Plan;

/**
 * One day of a plan, turned by hand into a JSON object string.
 */
public class DaysBean {
    String areaCodes;
    String gdId;
    String gdName;
    String sortId;
    String spotIds;
    public DaysBean(String areaCodes, String gdId, String gdName, String sortId, String spotIds) {
        this.areaCodes = areaCodes;
        this.gdId = gdId;
        this.gdName = gdName;
        this.sortId = sortId;
        this.spotIds = spotIds;
    }
    public String getString(){
        // The values are put in without escaping, so quotes in them break the JSON. sortId is left
        // unquoted, so it must be numeric text. gdName becomes "第" + gdName + "天", so "2" gives
        // "第2天". Several separators are non-breaking spaces (U+00A0), not ordinary spaces.
        String str = "{\"areaCodes\":\""+areaCodes+"\",\"batOT\":\u00A0\"i\",\"description\":\u00A0null,\"gdId\":\""+gdId+"\",\"gdName\":\"第"+gdName+"天\",\"grId\":\u00A0\"\",\"holelId\":\u00A0\"\",\"hotelAreaCode\":\u00A0\"\",\"hotelDataFrom\":\u00A0\"\",\"hotelName\":\u00A0\"\",\"hotelOrderId\":\u00A0null,\"sortId\":\u00A0"+sortId+",\"spotIds\":\u00A0\""+spotIds+"\"}";
        return str;
    }
    public String getAreaCodes() {
        return areaCodes;
    }

    public void setAreaCodes(String areaCodes) {
        this.areaCodes = areaCodes;
    }

    public String getGdId() {
        return gdId;
    }

    public void setGdId(String gdId) {
        this.gdId = gdId;
    }

    public String getGdName() {
        return gdName;
    }

    public void setGdName(String gdName) {
        this.gdName = gdName;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getSpotIds() {
        return spotIds;
    }

    public void setSpotIds(String spotIds) {
        this.spotIds = spotIds;
    }
}
