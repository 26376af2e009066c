/*
 * An event object carrying one Long point balance, given either to the constructor or to the
 * setter.
 */
package com.cytevik.living.entity.event.integral;

public class IntegralValEvent {
    /**
     * Stays null when built with the no-argument constructor.
     */
    private Long leftPoint;

    public IntegralValEvent() {
    }

    public IntegralValEvent(Long leftPoint) {
        this.leftPoint = leftPoint;
    }

    public Long getLeftPoint() {
        return leftPoint;
    }

    public void setLeftPoint(Long leftPoint) {
        this.leftPoint = leftPoint;
    }
}
