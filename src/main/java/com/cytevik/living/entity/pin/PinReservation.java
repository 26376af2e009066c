/*
 * Holds one reservation record as plain mutable fields, each with a matching getter and setter and
 * no validation or derivation. The ext_user and ext_delvAddress objects sit beside the userId and
 * deliveryAddressId strings. Nothing here keeps a nested object in step with its id, so a caller
 * that changes one and needs them to agree must set both.
 */
package com.cytevik.living.entity.pin;

import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.buy.ShippingAdress;

/**
 * 拼购预约
 */
public class PinReservation {

    private String createTime;

    private String deliveryAddressId;

    private String id;

    private String pinyipinContentId;

    /**
     * Primitive int, so an instance whose count was never set reports 0, which cannot be told
     * apart from an explicit zero; the same holds for cancleStaus and claimStatus below.
     */
    private int count;

    private int cancleStaus;

    private int claimStatus;

    private String userId;

    private UserData ext_user;

    private ShippingAdress ext_delvAddress;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPinyipinContentId() {
        return pinyipinContentId;
    }

    public void setPinyipinContentId(String pinyipinContentId) {
        this.pinyipinContentId = pinyipinContentId;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(String deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    /**
     * Accessor names follow the field spelling exactly, so renaming the field or these methods
     * changes the property name seen by anything that maps this class through its accessors.
     */
    public int getCancleStaus() {
        return cancleStaus;
    }

    public void setCancleStaus(int cancleStaus) {
        this.cancleStaus = cancleStaus;
    }

    public int getClaimStatus() {
        return claimStatus;
    }

    public void setClaimStatus(int claimStatus) {
        this.claimStatus = claimStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserData getExt_user() {
        return ext_user;
    }

    public void setExt_user(UserData ext_user) {
        this.ext_user = ext_user;
    }

    /**
     * Returns the stored reference itself, so edits to the returned address change this
     * reservation's state.
     */
    public ShippingAdress getExt_delvAddress() {
        return ext_delvAddress;
    }

    public void setExt_delvAddress(ShippingAdress ext_delvAddress) {
        this.ext_delvAddress = ext_delvAddress;
    }
}
