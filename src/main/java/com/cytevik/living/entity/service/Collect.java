/*
 * Wraps one Service under the field singalDetail, which stays null until setSingalDetail is
 * called.
 */
package com.cytevik.living.entity.service;

/**
 * 收藏
 */
public class Collect {

    private Service singalDetail;

    public Service getSingalDetail() {
        return singalDetail;
    }

    public void setSingalDetail(Service singalDetail) {
        this.singalDetail = singalDetail;
    }
}
