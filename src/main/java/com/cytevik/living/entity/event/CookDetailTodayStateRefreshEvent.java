/*
 * Event pairing an int id with an int type code, both set once in the constructor and read through
 * getters.
 */
package com.cytevik.living.entity.event;

/**
 * 菜谱详情的今日状态刷新
 */
public class CookDetailTodayStateRefreshEvent {

    private int id;

    private int type;

    public CookDetailTodayStateRefreshEvent(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
