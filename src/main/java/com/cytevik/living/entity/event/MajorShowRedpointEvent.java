package com.cytevik.living.entity.event;

/**
 * 我的梁山 页面显示小红点事件
 */
public class MajorShowRedpointEvent {
}
