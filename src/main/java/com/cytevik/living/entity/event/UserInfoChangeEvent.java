package com.cytevik.living.entity.event;

/**
 * 用户信息更改事件
 */
public class UserInfoChangeEvent {
}
