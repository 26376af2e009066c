package com.cytevik.living.entity.event;

/**
 * 刷新神豪列表
 */
public class WealthListRefrshDataEvent {
}
