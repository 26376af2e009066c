package com.cytevik.living.entity.event;

/**
 * 订单提交成功事件通知
 */
public class OrderSuccessEvent {
}
