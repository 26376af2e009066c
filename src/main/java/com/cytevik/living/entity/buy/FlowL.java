/*
 * Describes one data top-up line item: product id, quantity, plan, phone number and price.
 */
package com.cytevik.living.entity.buy;

/**
 * 流量充值下单的商品
 */
public class FlowL {

    private String productId;
    /**
     * A primitive int, so an unset quantity is 0 rather than null.
     */
    private int productQty;
    private String flow;
    private String phone;
    /**
     * The price is text, so any arithmetic must parse it first. This class does no validation.
     */
    private String price;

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

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
