package com.cytevik.living.entity.event;

/**
 * 刷新服务列表事件
 */
public class ServiceListRefreshEvent {
}
