/*
 * Resets the progress bar when its animation ends. It shows the dialog layout, clears the
 * background, hides the content and counter, sets progress to 0 and fades the bar in. Start and
 * repeat events are ignored.
 */
package com.cytevik.living.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cytevik.living.R;

class ResetAnimationListener implements Animation.AnimationListener {

    final ButtonCircularProgressBar progressBar;


    ResetAnimationListener(ButtonCircularProgressBar buttonCircularProgressBar) {
		progressBar = buttonCircularProgressBar;
	}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		progressBar.dialogLayout.setVisibility(View.VISIBLE);
		progressBar.setBackgroundResource(0);
		progressBar.contentLayout.setVisibility(View.GONE);
		progressBar.countView.setVisibility(View.GONE);
		progressBar.setProgress(0);
		// The fade-in runs after the views are switched, so the bar reappears already reset.
		progressBar.startAnimation(AnimationUtils.loadAnimation(progressBar.getContext(),R.anim.fade_in_short));
		
	}

}
