/*
 * Snapshot of a selected home-page type, built by copying the id, name and parent id strings out
 * of an IndexTopType.
 */
package com.cytevik.living.entity.event;

import com.cytevik.living.entity.IndexTopType;

/**
 * 首页类型选中
 */
public class IndexTopListEvent {

    private String typeId;

    private String typeName;

    private String parentId;

    /**
     * The type must not be null, since all three getter calls dereference it at once.
     */
    public IndexTopListEvent(IndexTopType type) {
        this.typeId = type.getId();
        this.typeName = type.getName();
        this.parentId = type.getParentId();
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getParentId() {
        return parentId;
    }
}
