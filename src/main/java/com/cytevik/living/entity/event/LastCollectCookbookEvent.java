/*
 * Wraps one Cookbook reference, the last one collected. The constructor stores the given instance
 * as is, and the no-argument constructor leaves it null.
 */
package com.cytevik.living.entity.event;

import com.cytevik.living.entity.kitchen.Cookbook;

/**
 * 添加最后收藏的菜谱到主页
 */
public class LastCollectCookbookEvent {

    private Cookbook cookbook;

    public LastCollectCookbookEvent() {
    }

    public LastCollectCookbookEvent(Cookbook cookbook) {
        this.cookbook = cookbook;
    }

    public Cookbook getCookbook() {
        return cookbook;
    }

    public void setCookbook(Cookbook cookbook) {
        this.cookbook = cookbook;
    }
}
