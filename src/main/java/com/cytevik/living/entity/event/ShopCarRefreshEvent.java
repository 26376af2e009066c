package com.cytevik.living.entity.event;

/**
 * 购物车刷新事件
 */
public class ShopCarRefreshEvent {
}
