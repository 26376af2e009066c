/*
 * Describes one phone-credit product option in a Serializable bean: id, amount and agent type as
 * text, plus a discount point value.
 */
package com.cytevik.living.entity.buy;

import java.io.Serializable;

/**
 * 商品规格（话费）
 */
public class ProductSpec implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String phoneAmount;
    private String phoneAgentType;
    /**
     * A boxed Long, so it can be null when absent, and unboxing it then throws
     * NullPointerException. The amount beside it is text, so the two values are held in different
     * forms.
     */
    private Long priceDiscountPoint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoneAmount() {
        return phoneAmount;
    }

    public void setPhoneAmount(String phoneAmount) {
        this.phoneAmount = phoneAmount;
    }

    public String getPhoneAgentType() {
        return phoneAgentType;
    }

    public void setPhoneAgentType(String phoneAgentType) {
        this.phoneAgentType = phoneAgentType;
    }

    public Long getPriceDiscountPoint() {
        return priceDiscountPoint;
    }

    public void setPriceDiscountPoint(Long priceDiscountPoint) {
        this.priceDiscountPoint = priceDiscountPoint;
    }
}
