package com.cytevik.living.entity.event;

/**
 * 刷新服务详情页事件
 */
public class RefreshServiceDetailEvent {
}
