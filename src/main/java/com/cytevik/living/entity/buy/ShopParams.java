/*
 * Carries one name/value property pair tied to a product through the integer tEbuyProductFId,
 * alongside its own integer id. It is a plain holder without checks, so any field may be null.
 */
package com.cytevik.living.entity.buy;

/**
 * @描述: 商品属性，保存注册中间信息
 */
public class ShopParams {
    private Integer id;
    private Integer tEbuyProductFId;
    private String tPropName;
    private String tPropValue;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getEbuyProductFId() {
        return tEbuyProductFId;
    }

    public void setTEbuyProductFId(Integer tEbuyProductFId) {
        this.tEbuyProductFId = tEbuyProductFId;
    }

    public String gettPropName() {
        return tPropName;
    }

    public void setTPropName(String tPropName) {
        this.tPropName = tPropName;
    }

    public String gettPropValue() {
        return tPropValue;
    }

    public void setTPropValue(String tPropValue) {
        this.tPropValue = tPropValue;
    }
}
