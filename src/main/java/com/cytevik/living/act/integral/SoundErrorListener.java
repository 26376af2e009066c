/*
 * Releases the sign-in MediaPlayer on a playback error. Returning false tells MediaPlayer the
 * error was not handled, and MediaPlayer then calls the completion listener.
 */
package com.cytevik.living.act.integral;

import android.media.MediaPlayer;

class SoundErrorListener implements MediaPlayer.OnErrorListener {

	final IntegralRegistrationAct activity;
	
	SoundErrorListener(IntegralRegistrationAct activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		activity.player.release();
		return false;
	}

}
