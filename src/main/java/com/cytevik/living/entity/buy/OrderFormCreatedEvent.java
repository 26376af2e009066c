/*
 * Event object carrying the id of a newly created order, set through setmOrderId. It stays null
 * until set.
 */
package com.cytevik.living.entity.buy;

public class OrderFormCreatedEvent {
    /**
     * orderid
     */
    private String mOrderId;

    public String getmOrderId() {
        return mOrderId;
    }

    public void setmOrderId(String mOrderId) {
        this.mOrderId = mOrderId;
    }
}
