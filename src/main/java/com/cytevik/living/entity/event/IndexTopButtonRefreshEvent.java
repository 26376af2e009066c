package com.cytevik.living.entity.event;

/**
 * 刷新首页顶部按钮
 */
public class IndexTopButtonRefreshEvent {
}
