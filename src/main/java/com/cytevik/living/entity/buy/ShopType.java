/*
 * Pairs a numeric product-type id with its name in a Serializable bean. An unset id reads as 0.
 */
package com.cytevik.living.entity.buy;

import java.io.Serializable;

/**
 * 商品类型
 */
public class ShopType implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String typeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
