package com.cytevik.living.entity.event;

/**
 * 收缩首页列表
 */
public class IndexsShrinkEvent {
}
