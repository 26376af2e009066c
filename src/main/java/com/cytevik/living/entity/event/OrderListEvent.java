package com.cytevik.living.entity.event;

/**
 * 请求订单列表通知事件
 */
public class OrderListEvent {
}
