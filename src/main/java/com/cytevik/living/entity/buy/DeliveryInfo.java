/*
 * Describes one delivery option by text and fee. fee is a boxed Double, so it is null until set,
 * and unboxing it then throws NullPointerException.
 */
package com.cytevik.living.entity.buy;

/**
 * 配送方式
 */
public class DeliveryInfo {

    private String desc;
    private Double fee;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }
}
