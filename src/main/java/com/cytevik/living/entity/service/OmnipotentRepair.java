/*
 * Holds one named group for the all-purpose repair listing: a type name and the ServiceType
 * entries listed under it.
 */
package com.cytevik.living.entity.service;

import java.util.List;

/**
 * 万能维修的一组服务类型
 */
public class OmnipotentRepair {

    private String typeName;
    /**
     * Each entry can nest further entries through its own subList.
     */
    private List<ServiceType> itemList;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ServiceType> getItemList() {
        return itemList;
    }

    public void setItemList(List<ServiceType> itemList) {
        this.itemList = itemList;
    }
}
