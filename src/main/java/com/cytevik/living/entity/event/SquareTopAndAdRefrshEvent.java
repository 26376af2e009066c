package com.cytevik.living.entity.event;

/**
 * 刷新广场顶部以及广告事件
 */
public class SquareTopAndAdRefrshEvent {
}
