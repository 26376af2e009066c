/*
 * Event with one int, set at construction, choosing which top section to refresh by the codes
 * above.
 */
package com.cytevik.living.entity.event;

/**
 * 广场顶部刷新：0 热点广告，1 论坛类型
 */
public class SquareTopRefreshEvent {

    private int type;

    public SquareTopRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
