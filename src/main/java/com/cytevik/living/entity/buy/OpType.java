/*
 * Two operation kinds, each with a fixed int code read through getmType: DEFAULT is 0 and
 * EXCLUSIVE is 1.
 */
package com.cytevik.living.entity.buy;

public enum OpType {
    DEFAULT(0), EXCLUSIVE(1);
    private final int mType;
    OpType(int type) {
        mType = type;
    }

    public int getmType() {
        return mType;
    }
}
