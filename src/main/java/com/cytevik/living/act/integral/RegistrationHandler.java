/*
 * Runs the UI steps of the sign-in animation on the handler's thread. SignImageRotator,
 * SignTextAnimator and this handler itself drive it through message codes sent to
 * activity.frameHandler.
 */
package com.cytevik.living.act.integral;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class RegistrationHandler extends Handler {

	final IntegralRegistrationAct activity;
	
	RegistrationHandler(IntegralRegistrationAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {

		// Code 0 draws the current ring frame. Code 1 plays the sound and shows the next frame.
		// Code 3 shows the earned points and schedules code 2 after 1500 ms, which closes the
		// activity with RESULT_OK.
		switch (msg.what) {
		case 0:
			activity.ballImage.setImageResource(activity.ringIds[activity.ringIndex]);
			break;

		case 1:
			
			activity.player.start();
			activity.countText.setText("成功签到啦");
			activity.countText.setAnimation(activity.fadeOutAnimation);
			activity.frameImage.setImageResource(activity.frameIds[activity.frameIndex]);
			break;
		
		case 2:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		
		case 3:
			activity.hintText.setVisibility(View.VISIBLE);
			// If the intent has no signPoint extra, this shows +0.
			activity.hintText.setText("+" + activity.getIntent().getIntExtra("signPoint", 0));
			activity.hintText.setAnimation(activity.fadeInAnimation);
			activity.frameHandler.sendEmptyMessageDelayed(2, 1500);
			break;

		default:
			break;
		}
		
	}

}
