package com.cytevik.living.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Counts a MagicTextView from startValue up to endValue in about 20 frames of 50 ms.
 */
class MagicTextViewHandler extends Handler {
	final MagicTextView view;

	MagicTextViewHandler(MagicTextView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		// A new value sets updateFlag; the step is worked out once for it.
		if (view.updateFlag == 1) {
			view.updateFlag = 0;
			view.step = (int) Math.max(1, (view.endValue - view.startValue) / 20);
			view.animating = true;
		}
		if (view.startValue < view.endValue) {
			view.setText(String.valueOf(view.startValue));
			view.startValue = view.startValue + view.step;
			sendEmptyMessageDelayed(1, 50L);
		} else {
			view.setText(String.valueOf(view.endValue));
			view.animating = false;
		}
	}
}
