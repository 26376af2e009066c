/*
 * Holds one nearby shop's details with its product list and product-type list. It implements
 * Serializable so the whole object graph can be written out together. Times and distance are kept
 * as display text, not parsed values. The lists are stored and returned by reference, so callers
 * share them with this object.
 */
package com.cytevik.living.entity.buy;

import java.io.Serializable;
import java.util.List;

/**
 * 楼下小店
 */
public class DownstairsShop implements Serializable {

    /**
     * Fixing the version id keeps earlier serialized copies readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String storeName;
    private String storePic;
    private String address;
    private String phone;
    /**
     * startTime and endTime are plain strings; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private String deliveTime;
    private String distanceStr;
    /**
     * Java serialization writes these list elements too. Each Shop must be serializable at run
     * time, or writing fails with NotSerializableException. ShopType is declared Serializable.
     */
    private List<Shop> ebuyProdForLstList;
    private List<ShopType> ebuyProdTypeList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePic() {
        return storePic;
    }

    public void setStorePic(String storePic) {
        this.storePic = storePic;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDeliveTime() {
        return deliveTime;
    }

    public void setDeliveTime(String deliveTime) {
        this.deliveTime = deliveTime;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public List<Shop> getEbuyProdForLstList() {
        return ebuyProdForLstList;
    }

    public void setEbuyProdForLstList(List<Shop> ebuyProdForLstList) {
        this.ebuyProdForLstList = ebuyProdForLstList;
    }

    public List<ShopType> getEbuyProdTypeList() {
        return ebuyProdTypeList;
    }

    public void setEbuyProdTypeList(List<ShopType> ebuyProdTypeList) {
        this.ebuyProdTypeList = ebuyProdTypeList;
    }
}
