package com.cytevik.living.entity.event;

/**
 * 更新惊喜列表事件
 */
public class UpdateSurpriseListEvent {
}
