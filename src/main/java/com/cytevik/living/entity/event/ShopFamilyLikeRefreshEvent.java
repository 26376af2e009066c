package com.cytevik.living.entity.event;

/**
 * 微邻点赞刷新事件
 */
public class ShopFamilyLikeRefreshEvent {
}
