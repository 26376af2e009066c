package com.cytevik.living.entity.event;

/**
 * 刷新我的小区数据事件
 */
public class MyGroupBuildingRefrshDataEvent {
}
