/*
 * Plays the sign-in badge exit animation. Message 0, sent 4.8 seconds after the badge appears,
 * clears the entry animation on the activity's progressLayout and sets the sign_out animation in
 * its place.
 */
package com.cytevik.living.act;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cytevik.living.R;

class SignAnimationHandler extends Handler {

    final BaseActSignInCallback callback;

    SignAnimationHandler(BaseActSignInCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than 0 are ignored.
        if (msg.what == 0) {
            callback.activity.progressLayout.clearAnimation();
            Animation animation_out = AnimationUtils.loadAnimation(callback.activity, R.anim.sign_out);
            callback.activity.progressLayout.setAnimation(animation_out);
        }
    }
}
