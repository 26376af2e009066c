package com.cytevik.living.entity.event.pin;

/**
 * 列表刷新事件
 */

public class PinListRefreshEvent {
}
