package com.cytevik.living.entity.event;

/**
 * 家庭列表改变通知事件
 */
public class EventFamilyDataChanged {
}
