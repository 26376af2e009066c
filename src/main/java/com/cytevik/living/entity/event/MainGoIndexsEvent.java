package com.cytevik.living.entity.event;

/**
 * 跳转到首页事件
 */
public class MainGoIndexsEvent {
}
