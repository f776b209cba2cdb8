/*
 * Holds a VR destination's name, image URL, scene images and score as strings, and writes them by
 * hand into a flat JSON object in getString.
 */
package com.example.interfacetestp.jsonClassCollection;

public class vrDestinationJsonBean {
    private String destName;
    private String  imgUrl;
    private String sceneImgs;
    private String score;

    public vrDestinationJsonBean(String destName,String imgUrl,String sceneImgs,String score){
        this.destName = destName;
        this.imgUrl = imgUrl;
        this.sceneImgs = sceneImgs;
        this.score = score;
    }

    /**
     * Every field goes in as a quoted JSON string, score included, and a null field becomes the
     * text null inside quotes: a null score gives "score":"null".
     */
    public String getString(){
        return "{" +
                "\"destName\":\"" + destName + '\"'+
                ",\"imgUrl\":\"" + imgUrl + '\"' +
                ",\"sceneImgs\":\"" + sceneImgs + '\"' +
                ",\"score\":\"" + score + '\"' +
                '}';
    }

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Read and set the sceneImgs field, despite the spelling of their names.
     */
    public String getSeneImgs() {
        return sceneImgs;
    }

    public void setSeneImgs(String sceneImgs) {
        this.sceneImgs = sceneImgs;
    }
}
