/*
 * Same id and step-flag shape as HotExchangeListRefreshZanEvent, but a separate class, so
 * listeners can tell the two apart by type.
 */
package com.cytevik.living.entity.event;

/**
 * 换物点赞变化，flag 为 1 加一、-1 减一
 */
public class MyExchangeListRefreshZanEvent {

    private int id;

    private int flag;

    public MyExchangeListRefreshZanEvent(int id, int flag) {
        this.id = id;
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public int getFlag() {
        return flag;
    }
}
