/*
 * Runs the delayed recommendation request for VestaLoadingAct, and does nothing if the user has
 * already pressed back.
 */
package com.cytevik.living.act.kitchen;

/**
 * 延迟发送请求任务
 * 
 */
class VestaLoadingDelayTask implements Runnable {

    final VestaLoadingAct activity;

    VestaLoadingDelayTask(VestaLoadingAct act) {
        activity = act;
    }

    @Override
    public void run() {
        if (!activity.cancelled) {
            activity.loadRecommendation();
        }
    }
}
