/*
 * Pairs a payment type code with its display name. type is a String, so compare codes with equals.
 */
package com.cytevik.living.entity.buy;

/**
 * 支付方式
 */
public class PayWay {

    private String type; // 1 支付宝，2 双乾，3 微信
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
