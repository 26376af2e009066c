package com.cytevik.living.entity.event;

/**
 * 显示购物车小红点
 */
public class ShopCarRedPointEvent {
}
