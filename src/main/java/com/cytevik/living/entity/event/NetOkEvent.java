package com.cytevik.living.entity.event;

/**
 * 网络请求成功
 */
public class NetOkEvent {
}
