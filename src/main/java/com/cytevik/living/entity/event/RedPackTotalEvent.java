/*
 * Carries the red packet total as a String rather than a number. It stays null when the event is
 * built without arguments.
 */
package com.cytevik.living.entity.event;

/**
 * 红包总额
 */
public class RedPackTotalEvent {

    private String totalVal;

    public RedPackTotalEvent() {
    }

    public RedPackTotalEvent(String totalVal) {

        this.totalVal = totalVal;
    }

    public String getTotalVal() {
        return totalVal;
    }

    public void setTotalVal(String totalVal) {
        this.totalVal = totalVal;
    }
}
