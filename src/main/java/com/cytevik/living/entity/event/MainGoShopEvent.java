package com.cytevik.living.entity.event;

/**
 * main界面跳转购物的事件
 */
public class MainGoShopEvent {
}
