/*
 * Name and total pair for one payable item, with the total kept as a string, unlike FeeDetail's
 * Double totals.
 */
package com.cytevik.living.entity.property;

/**
 * 缴费项目
 */
public class FeeItem {

    private String name;
    private String totalPrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
