/*
 * Carries a group building name as its only data. When built with no arguments, the name stays
 * null until setGroupBuildingName is called.
 */
package com.cytevik.living.entity.event;

/**
 * 更新首页顶部信息
 */
public class IndexsTopRefreshEvent {

    private String groupBuildingName;

    public IndexsTopRefreshEvent() {
    }

    public IndexsTopRefreshEvent(String groupBuildingName) {

        this.groupBuildingName = groupBuildingName;
    }

    public String getGroupBuildingName() {
        return groupBuildingName;
    }

    public void setGroupBuildingName(String groupBuildingName) {
        this.groupBuildingName = groupBuildingName;
    }
}
