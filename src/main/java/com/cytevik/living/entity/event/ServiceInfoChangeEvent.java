/*
 * Event holding only the service type id as a string, for listeners to match against the type they
 * show.
 */
package com.cytevik.living.entity.event;

/**
 * 服务信息变化（收藏、拨打次数），typeId 为服务类型
 */
public class ServiceInfoChangeEvent {

    private String typeId;

    public ServiceInfoChangeEvent(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeId() {
        return typeId;
    }
}
