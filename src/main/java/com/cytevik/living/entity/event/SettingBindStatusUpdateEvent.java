package com.cytevik.living.entity.event;

/**
 * 设置界面物业绑定状态更新事件
 */
public class SettingBindStatusUpdateEvent {
}
