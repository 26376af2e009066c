package com.cytevik.living.entity.event;

/**
 * 关闭店铺详情事件
 */
public class CloseShopDetailEvent {
}
