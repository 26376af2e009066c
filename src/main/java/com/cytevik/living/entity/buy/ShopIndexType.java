/*
 * Describes one section of the shop front page: id, type, color, image and product list, plus a
 * showMore flag. Values are stored and returned as given, and the list is shared by reference.
 */
package com.cytevik.living.entity.buy;

import java.util.List;

/**
 * 商城首页的一个分类
 */
public class ShopIndexType {

    private String id;
    private String homeType;
    /**
     * color is text; nothing here checks its format.
     */
    private String color;
    private String huaId;
    private String imgprofile;
    private List<Shop> ebuyProdForLstList;
    /**
     * A primitive boolean, so it is false unless set. It does not depend on how many items the
     * product list holds.
     */
    private boolean showMore;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHomeType() {
        return homeType;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getHuaId() {
        return huaId;
    }

    public void setHuaId(String huaId) {
        this.huaId = huaId;
    }

    public String getImgprofile() {
        return imgprofile;
    }

    public void setImgprofile(String imgprofile) {
        this.imgprofile = imgprofile;
    }

    public List<Shop> getEbuyProdForLstList() {
        return ebuyProdForLstList;
    }

    public void setEbuyProdForLstList(List<Shop> ebuyProdForLstList) {
        this.ebuyProdForLstList = ebuyProdForLstList;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
