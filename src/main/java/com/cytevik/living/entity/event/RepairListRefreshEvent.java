package com.cytevik.living.entity.event;

/**
 * 维修列表更新事件
 */
public class RepairListRefreshEvent {
}
