package com.cytevik.living.entity.event;

/**
 * 关闭粮草庄园页面事件
 */
public class CloseXanaduEvent {
}
