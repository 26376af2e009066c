/*
 * Holds one refundable product's id, name, picture, price and count, all as strings, in a
 * Serializable bean.
 */
package com.cytevik.living.entity.buy;

import java.io.Serializable;

/**
 * 可退款的商品
 */
public class RefundProductBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productId;
    private String productName;
    private String productPic;
    /**
     * Price and count are text, so a refund total needs them parsed first; for example, "2.50" and
     * "3" give 7.50. This class never checks that they are numbers.
     */
    private String productPrice;
    private String productNum;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }
}
