/*
 * Int id and type name pair for one repair category; RepairInfo stores only the type name, not
 * this id.
 */
package com.cytevik.living.entity.property;

/**
 * 报修类型
 */
public class RepairType {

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
