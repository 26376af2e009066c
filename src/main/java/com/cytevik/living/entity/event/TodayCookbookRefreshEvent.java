/*
 * Pairs a Cookbook with a String flag. The only constructor takes both, so unlike most of the
 * other events here there is no empty form.
 */
package com.cytevik.living.entity.event;

import com.cytevik.living.entity.kitchen.Cookbook;

/**
 * 今日菜谱更新
 */
public class TodayCookbookRefreshEvent {

    private Cookbook cookbook;
    /**
     * Free-form text; this class defines no allowed values for it.
     */
    private String flag;

    public TodayCookbookRefreshEvent(Cookbook cookbook, String flag) {
        this.cookbook = cookbook;
        this.flag = flag;
    }

    public Cookbook getCookbook() {
        return cookbook;
    }

    public void setCookbook(Cookbook cookbook) {
        this.cookbook = cookbook;
    }

    public String getFlag() {
        return flag;

    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
