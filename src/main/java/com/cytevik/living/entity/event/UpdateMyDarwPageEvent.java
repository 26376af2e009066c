package com.cytevik.living.entity.event;

/**
 * 更新神豪界面事件通知
 */
public class UpdateMyDarwPageEvent {
}
