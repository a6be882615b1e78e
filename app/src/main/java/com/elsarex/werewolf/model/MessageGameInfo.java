/*
 * Holds two strings, an image name and a link URL, both null until set. Nothing here checks their
 * format.
 */
package com.elsarex.werewolf.model;

/**
 *@Description 游戏信息的实体
 */

public class MessageGameInfo {

    /**
     * image : 1.jpg
     */

    private String image;
    private String linkUrl;

    public String getImage() {
        return image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
