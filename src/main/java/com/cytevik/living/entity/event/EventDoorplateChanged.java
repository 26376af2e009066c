package com.cytevik.living.entity.event;

/**
 * 门牌信息更改（用来刷新数据）
 */
public class EventDoorplateChanged {
}
