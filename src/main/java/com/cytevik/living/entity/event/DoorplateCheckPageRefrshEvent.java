package com.cytevik.living.entity.event;

/**
 * 刷新门牌审核状态界面
 */
public class DoorplateCheckPageRefrshEvent {
}
