/*
 * Carries one group building string for the community info at the top of the home page. It stays
 * null until it is passed to the constructor or setter.
 */
package com.cytevik.living.entity.event;

/**
 * 更新首页顶部小区信息
 */
public class UpdateIndexsRoomInfoEvent {

    private String groupBuilding;

    public UpdateIndexsRoomInfoEvent() {
    }

    public UpdateIndexsRoomInfoEvent(String groupBuilding) {
        this.groupBuilding = groupBuilding;
    }

    public String getGroupBuilding() {
        return groupBuilding;
    }

    public void setGroupBuilding(String groupBuilding) {
        this.groupBuilding = groupBuilding;
    }
}
