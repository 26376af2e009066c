/*
 * Event exposing one boolean flag, read by listeners through isShow.
 */
package com.cytevik.living.entity.event;

/**
 * 首页类型点击：收起或回到顶部
 */
public class IndexTopScrollEvent {

    private boolean show;

    public boolean isShow() {
        return show;
    }
}
