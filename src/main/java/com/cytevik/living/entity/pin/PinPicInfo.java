/*
 * Serializable id and URL pair for one picture, as held in PinShopInfo's picture list.
 */
package com.cytevik.living.entity.pin;

import java.io.Serializable;

/**
 * 拼单图片
 */
public class PinPicInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Integer, not int, so an absent id stays null instead of becoming 0.
     */
    private Integer id;
    private String picUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
