/*
 * Carries one flag for the cart's select-all state, read with isAll and written with setAll.
 */
package com.cytevik.living.entity.event;

/**
 * 购物车全选按钮事件
 */
public class ShopCarAllCheckEvent {

    private boolean isAll;

    public ShopCarAllCheckEvent() {
    }

    public ShopCarAllCheckEvent(boolean isAll) {
        this.isAll = isAll;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }
}
