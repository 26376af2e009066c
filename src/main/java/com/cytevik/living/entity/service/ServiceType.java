/*
 * A plain serializable bean for one service entry: its labels, pictures, link target, flags and
 * property-fee setting. Entries form a tree, because subList holds children of the same type to
 * any depth. The parent name and top parent id sit beside them as text fields. Callers set and
 * read every field through getters and setters only, so the class holds no logic of its own.
 */
package com.cytevik.living.entity.service;

import java.io.Serializable;
import java.util.List;

/**
 * 服务类型
 */
public class ServiceType implements Serializable {

    /**
     * Fixed at 1, so serialized instances are matched by this value and not by a hash computed
     * from the class.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String code; // 跳转方式，如 "downStair"、"weixiu"
    private String desc;
    private String iconUrl;
    private String picUrl;
    private String linkUrl;
    /**
     * Boxed, so it is null unless set; a caller that unboxes it must check for null first.
     */
    private Boolean isLink;
    /**
     * Primitive, unlike the other flags, so it is false unless set and can never be null.
     */
    private boolean isAppUrl;
    /**
     * Boxed like isLink: it may be null, and unboxing it unchecked throws.
     */
    private Boolean isHot;
    private String supplyTypeId;
    private String parentName;
    private String topParentId;
    /**
     * An int field, so it reads 0 until set.
     */
    private int propfeeCanpay; // 物业费可缴：0、1、2
    /**
     * Stays null until set; children are full ServiceType objects, so each can carry its own
     * subList.
     */
    private List<ServiceType> subList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public Boolean getIsLink() {
        return isLink;
    }

    public void setIsLink(Boolean isLink) {
        this.isLink = isLink;
    }

    public boolean getIsAppUrl() {
        return isAppUrl;
    }

    public void setIsAppUrl(boolean isAppUrl) {
        this.isAppUrl = isAppUrl;
    }

    public Boolean getIsHot() {
        return isHot;
    }

    public void setIsHot(Boolean isHot) {
        this.isHot = isHot;
    }

    public String getSupplyTypeId() {
        return supplyTypeId;
    }

    public void setSupplyTypeId(String supplyTypeId) {
        this.supplyTypeId = supplyTypeId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getTopParentId() {
        return topParentId;
    }

    public void setTopParentId(String topParentId) {
        this.topParentId = topParentId;
    }

    public int getPropfeeCanpay() {
        return propfeeCanpay;
    }

    public void setPropfeeCanpay(int propfeeCanpay) {
        this.propfeeCanpay = propfeeCanpay;
    }

    public List<ServiceType> getSubList() {
        return subList;
    }

    public void setSubList(List<ServiceType> subList) {
        this.subList = subList;
    }
}
