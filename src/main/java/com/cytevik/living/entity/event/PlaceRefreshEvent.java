package com.cytevik.living.entity.event;

/**
 * 空间保存成功/删除成功后刷新列表
 */
public class PlaceRefreshEvent {
}
