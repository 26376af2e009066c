/*
 * Pairs a cookbook with a code telling how its collect count changed, meant to be one of the three
 * constants below.
 */
package com.cytevik.living.entity.event;

import com.cytevik.living.entity.kitchen.Cookbook;

/**
 * 菜谱收藏数量变化通知事件
 */
public class CookbookCollectNumEvent {

    public static final int EVENT_ADD = 1;
    public static final int EVENT_REMOVE = 2;
    public static final int EVENT_REMOVE_ALL = 3;

    private Cookbook cookbook;

    /**
     * Stays 0, which matches no constant, if the no-argument constructor is used and setType is
     * never called.
     */
    private int type = 0 ;

    public CookbookCollectNumEvent() {
    }

    public CookbookCollectNumEvent(Cookbook cookbook, int type) {
        this.cookbook = cookbook;
        this.type = type;
    }

    public Cookbook getCookbook() {
        return cookbook;
    }

    public int getType() {
        return type;
    }

    public void setCookbook(Cookbook cookbook) {
        this.cookbook = cookbook;
    }

    public void setType(int type) {
        this.type = type;
    }
}
