/*
 * Holds one delivery address: contact, area, detail, full text, default flag, target and city. It
 * also carries a pending request as an interface string with its Parameter list, so the whole
 * thing can be stored locally. Because it implements Serializable, the Parameter objects and the
 * list holding them must be serializable too. Accessors store and return references as given, with
 * no checks.
 */
package com.cytevik.living.entity.buy;

import com.cytevik.living.entity.Parameter;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址；未完成的添加小区请求也随它存在本地（interfaceStr、params 等）
 */
public class ShippingAdress implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String userName;
    private String userPhone;
    private String addressArea;
    private String addressDetail;
    /**
     * addressTotal is not built from addressArea and addressDetail here; each is set on its own.
     */
    private String addressTotal;
    /**
     * Accessed through getIsDefault and setIsDefault rather than isDefault(), so bean
     * introspection sees a property named isDefault. It is false until set.
     */
    private boolean isDefault;
    private String targetId;
    private String targetType;
    private String groupBuildingName;
    private String interfaceStr; // 待提交的接口
    /**
     * Java serialization writes this list and its elements. Every Parameter in it must be
     * serializable, or writing fails with NotSerializableException.
     */
    private List<Parameter> params;
    /**
     * A primitive int, so an unset city code reads as 0 and cannot be told apart from a real code
     * of 0.
     */
    private int cityCode;
    private String cityName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddressTotal() {
        return addressTotal;
    }

    public void setAddressTotal(String addressTotal) {
        this.addressTotal = addressTotal;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getGroupBuildingName() {
        return groupBuildingName;
    }

    public void setGroupBuildingName(String groupBuildingName) {
        this.groupBuildingName = groupBuildingName;
    }

    public String getInterfaceStr() {
        return interfaceStr;
    }

    public void setInterfaceStr(String interfaceStr) {
        this.interfaceStr = interfaceStr;
    }

    public List<Parameter> getParams() {
        return params;
    }

    public void setParams(List<Parameter> params) {
        this.params = params;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
