/*
 * Serializable bean for one line of a property fee bill: a name, a unit price, a unit name and
 * value, and a total, with every amount a nullable Double.
 */
package com.cytevik.living.entity.property;

import java.io.Serializable;

/**
 * 物业费明细
 */
public class FeeDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private Double signalPrice; // 单价
    private String priceUnitName;
    /**
     * Quantity in the named unit, e.g. 3.0; totalPrice is stored as given and is not derived here
     * from signalPrice times this value.
     */
    private Double priceUnitValue;
    private Double totalPrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getSignalPrice() {
        return signalPrice;
    }

    public void setSignalPrice(Double signalPrice) {
        this.signalPrice = signalPrice;
    }

    public String getPriceUnitName() {
        return priceUnitName;
    }

    public void setPriceUnitName(String priceUnitName) {
        this.priceUnitName = priceUnitName;
    }

    public Double getPriceUnitValue() {
        return priceUnitValue;
    }

    public void setPriceUnitValue(Double priceUnitValue) {
        this.priceUnitValue = priceUnitValue;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
