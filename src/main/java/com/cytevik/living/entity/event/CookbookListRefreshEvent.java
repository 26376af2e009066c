package com.cytevik.living.entity.event;

/**
 * 菜谱列表刷新
 */
public class CookbookListRefreshEvent {
}
