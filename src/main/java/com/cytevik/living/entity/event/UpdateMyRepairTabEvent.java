package com.cytevik.living.entity.event;

/**
 * 更新我的逍遥宫中维修tab
 */
public class UpdateMyRepairTabEvent {
}
