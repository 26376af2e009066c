package com.cytevik.living.entity.event;

/**
 * 厨房套餐推荐页面刷新数据
 */
public class KitchenRecomendRefreshEvent {
}
