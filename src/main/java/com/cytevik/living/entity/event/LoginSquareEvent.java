package com.cytevik.living.entity.event;

/**
 * 登录广场事件
 */
public class LoginSquareEvent {
}
