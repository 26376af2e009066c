package com.cytevik.living.entity.event;

/**
 * 更新首页顶部横向列表
 */
public class IndexTopListRefreshEvent {
}
