package com.cytevik.living.entity.event;

/**
 * 刷新物业门牌
 */
public class PropertyServiceRefrshDoorplateEvent {
}
