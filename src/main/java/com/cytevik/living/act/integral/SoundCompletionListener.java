/*
 * Releases the activity's MediaPlayer when the sign-in sound finishes, so that player cannot be
 * started again.
 */
package com.cytevik.living.act.integral;

import android.media.MediaPlayer;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final IntegralRegistrationAct activity;
	
	SoundCompletionListener(IntegralRegistrationAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.player.release();
	}

}
