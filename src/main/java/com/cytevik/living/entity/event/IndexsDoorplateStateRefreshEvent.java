/*
 * Carries one integer verify status for the doorplate check state. The no-argument constructor
 * leaves it at 0 until setVerifyStatus is called.
 */
package com.cytevik.living.entity.event;

/**
 * 首页门牌审核状态刷新事件
 */
public class IndexsDoorplateStateRefreshEvent {

    private int verifyStatus;

    public IndexsDoorplateStateRefreshEvent() {
    }

    public IndexsDoorplateStateRefreshEvent(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }
}
