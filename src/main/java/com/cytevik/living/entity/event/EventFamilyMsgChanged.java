/*
 * Holds one unread-message flag. The setter returns the same instance, so the flag can be set
 * while the event is being built.
 */
package com.cytevik.living.entity.event;

/**
 * 更新家庭主页消息状态事件
 */
public class EventFamilyMsgChanged {

    /**
     * 是否有未读的消息
     */
    boolean hasUnReadMsg;

    public boolean isHasUnReadMsg() {
        return hasUnReadMsg;
    }

    public EventFamilyMsgChanged setHasUnReadMsg(boolean hasUnReadMsg) {
        this.hasUnReadMsg = hasUnReadMsg;
        return this;
    }
}
