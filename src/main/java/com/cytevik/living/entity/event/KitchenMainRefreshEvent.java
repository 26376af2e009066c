package com.cytevik.living.entity.event;

/**
 * 厨房主页面刷新数据
 */
public class KitchenMainRefreshEvent {
}
