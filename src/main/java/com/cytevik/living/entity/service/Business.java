/*
 * Contact entry with an id, a type code held as a string and the contact text, all null until set.
 */
package com.cytevik.living.entity.service;

/**
 * 商家联系方式
 */
public class Business {

    private String id;
    /**
     * Held as a string, so compare it with equals("1"), not ==.
     */
    private String type; // 1 电话
    private String contectInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContectInfo() {
        return contectInfo;
    }

    public void setContectInfo(String contectInfo) {
        this.contectInfo = contectInfo;
    }
}
