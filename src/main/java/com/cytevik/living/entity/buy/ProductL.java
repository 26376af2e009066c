/*
 * Describes one product and quantity for an order, with a constructor that builds it directly from
 * a map entry.
 */
package com.cytevik.living.entity.buy;

import java.util.Map;

/**
 * 下单的商品及数量
 */
public class ProductL {

    private String productId;
    private int productQty;

    public ProductL() {
    }

    public ProductL(String productId, int productQty) {
        this.productId = productId;
        this.productQty = productQty;
    }

    /**
     * Takes the key as the id and unboxes the value. For example, entry ("p1", 3) gives productId
     * "p1" and productQty 3. A null value throws NullPointerException on unboxing.
     */
    public ProductL(Map.Entry<String, Integer> entry) {
        this(entry.getKey(), entry.getValue());
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getProductQty() {
        return productQty;
    }

    public void setProductQty(int productQty) {
        this.productQty = productQty;
    }
}
