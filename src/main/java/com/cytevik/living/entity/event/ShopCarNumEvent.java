/*
 * Event pairing an int type with an int count, both set once in the constructor and read through
 * getters.
 */
package com.cytevik.living.entity.event;

/**
 * 购物车数量变化
 */
public class ShopCarNumEvent {

    private int type;

    private int num;

    public ShopCarNumEvent(int type, int num) {
        this.type = type;
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }
}
