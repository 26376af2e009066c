/*
 * Describes one banner item at the top of the shop: a type number, picture link, target link and
 * title text.
 */
package com.cytevik.living.entity.buy;

/**
 * 商城顶部广告
 */
public class ShopHeaderTop {

    /**
     * A primitive int, so an unset type is 0. The class gives no meaning to any value.
     */
    private int type;
    private String picUrl;
    private String linkUrl;
    private String tittle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }
}
