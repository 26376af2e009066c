package com.cytevik.living.entity.event;

/**
 * 刷新物业服务界面数据
 */
public class PropertyServiceRefrshDataEvent {
}
