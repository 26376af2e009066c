package com.cytevik.living.entity.event;

/**
 * 显示顶部动画事件
 */
public class ShowTopIconAnimEvent {
}
