package com.cytevik.living.entity.event;

/**
 * 刷新首页
 */
public class IndexRefreshEvent {
}
