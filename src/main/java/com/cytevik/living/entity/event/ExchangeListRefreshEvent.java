package com.cytevik.living.entity.event;

/**
 * 物业交换列表刷新事件
 */
public class ExchangeListRefreshEvent {
}
