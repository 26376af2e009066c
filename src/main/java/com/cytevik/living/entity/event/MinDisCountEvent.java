/*
 * Carries the minimum deductible amount as a boxed Double, so it is null unless it is set.
 */
package com.cytevik.living.entity.event;

/**
 * 更新最低可抵扣
 */
public class MinDisCountEvent {

    private Double minDis;

    public MinDisCountEvent() {
    }

    public MinDisCountEvent(Double minDis) {

        this.minDis = minDis;
    }

    public Double getMinDis() {
        return minDis;
    }

    public void setMinDis(Double minDis) {
        this.minDis = minDis;
    }
}
