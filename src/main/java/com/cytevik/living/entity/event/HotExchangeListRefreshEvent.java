package com.cytevik.living.entity.event;

/**
 * 物业交换 热门列表刷新事件
 */
public class HotExchangeListRefreshEvent {
}
