/*
 * Handler that, on message 0, swaps the sign-in popup's shake animation for the dismiss animation;
 * SignInCallback posts that message after showing the popup.
 */
package com.cytevik.living.act;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cytevik.living.R;

class SignAnimHandler extends Handler {
	final SignInCallback parent;

	SignAnimHandler(SignInCallback parent) {
		this.parent = parent;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored.
		if(msg.what==0){
			parent.activity.loadingLayout.clearAnimation();
			Animation shake = AnimationUtils.loadAnimation(parent.activity, R.anim.sign_dismiss_anim);
			parent.activity.loadingLayout.setAnimation(shake);
		}
	}
}
