/*
 * Each scheduled run advances frameIndex and sends code 1 until the last frame is reached. On the
 * last frame it sends code 3 and shuts the scheduler down, which stops further scheduled runs.
 */
package com.cytevik.living.act.integral;

import java.util.concurrent.ScheduledExecutorService;

class SignTextAnimator implements Runnable {

	final IntegralRegistrationAct activity;
	private final ScheduledExecutorService scheduler;
	
	SignTextAnimator(IntegralRegistrationAct activity, ScheduledExecutorService scheduler) {
		this.activity = activity;
		this.scheduler = scheduler;
	}

	@Override
	public void run() {
		
		if(activity.frameIndex == activity.frameIds.length - 1) {
			
			activity.frameHandler.sendEmptyMessage(3);
			scheduler.shutdown();
		
		} else if(activity.frameIndex < activity.frameIds.length - 1) {
			
			activity.frameIndex++;
			activity.frameHandler.sendEmptyMessage(1);
		
		}
		
	}
	
	
	
}
