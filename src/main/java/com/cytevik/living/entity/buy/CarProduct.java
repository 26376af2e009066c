/*
 * Pairs a product id with a count for one cart line. num is a primitive int, so an unset count
 * reads as 0.
 */
package com.cytevik.living.entity.buy;

/**
 * 购物车里的一个商品及数量
 */
public class CarProduct {

    private String productId;
    private int num;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
