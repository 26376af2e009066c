/*
 * Advances the ring frame index and wraps to 0 after the last frame; with 4 frames, index 3
 * becomes 0. It then asks the handler to draw that frame.
 */
package com.cytevik.living.act.integral;

class SignImageRotator implements Runnable {

	final IntegralRegistrationAct activity;
	
	SignImageRotator(IntegralRegistrationAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		if(activity.ringIndex < activity.ringIds.length - 1) {
			activity.ringIndex++;
		} else {
			activity.ringIndex = 0;
		}
		
		activity.frameHandler.sendEmptyMessage(0);
	}

}
