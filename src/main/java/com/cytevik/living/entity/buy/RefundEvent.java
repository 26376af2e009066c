/*
 * Event carrying one message string, fixed in the constructor and read through getmMsg. There is
 * no setter.
 */
package com.cytevik.living.entity.buy;

public class RefundEvent {
    private String mMsg;

    public RefundEvent(String msg) {
        mMsg = msg;
    }
    public String getmMsg() {
        return mMsg;
    }
}
