/*
 * Six operation kinds, each with a string code from "0" to "5". toString returns that code instead
 * of the constant name, so EDIT prints as "3" while name() still gives "EDIT".
 */
package com.cytevik.living.entity.buy;

public enum OperateType {
    ADD("0"), NEW("1"), REMOVE("2"), EDIT("3"), SAVE("4"), DELETE("5");
    private final String mType;
    OperateType(String type) {
        mType = type;
    }

    @Override
    public String toString() {
        return mType;
    }
}
