package com.cytevik.living.entity.event;

/**
 * 刷新广场数据
 */
public class SquareRefrshDataEvent {
}
