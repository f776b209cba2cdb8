/*
 * Holds one day of a plan as five text values and turns it into the text of a JSON object through
 * getString. The remaining keys, such as batOT, description, grId and the hotel fields, get the
 * same fixed values for every instance. The getters and setters read and replace the five values
 * without checks.
 */
package com.example.jiekou.Plan;

import org.json.JSONObject;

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
        // The text values are quoted and escaped by JSONObject.quote (null reads as "null").
        // sortId is left unquoted, so it must be numeric text. gdName becomes
        // "第" + gdName + "天", so "2" gives "第2天".
        String str = "{\"areaCodes\":"+JSONObject.quote(String.valueOf(areaCodes))+",\"batOT\": \"i\",\"description\": null,\"gdId\":"+JSONObject.quote(String.valueOf(gdId))+",\"gdName\":"+JSONObject.quote("第"+gdName+"天")+",\"grId\": \"\",\"holelId\": \"\",\"hotelAreaCode\": \"\",\"hotelDataFrom\": \"\",\"hotelName\": \"\",\"hotelOrderId\": null,\"sortId\": "+sortId+",\"spotIds\": "+JSONObject.quote(String.valueOf(spotIds))+"}";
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

    /**
     * Give the bare day text here, because getString wraps it itself, so a name already wrapped,
     * like 第2天, comes out as 第第2天天.
     */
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
