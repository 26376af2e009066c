package com.cytevik.living.entity.event;

/**
 * 微邻消息刷新事件
 */
public class FamilyMessageRefreshEvent {
}
