package com.cytevik.living.entity.event;

/**
 * 刷新我的商铺页面数据
 */
public class MyShopRefrshDataEvent {
}
