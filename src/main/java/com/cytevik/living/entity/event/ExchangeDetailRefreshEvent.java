package com.cytevik.living.entity.event;

/**
 * 物业交换 详情刷新事件
 */
public class ExchangeDetailRefreshEvent {
}
