package com.cytevik.living.widget;

public interface SeekBarCallBack {
	/**
	 * Called when HynSeekBar reaches 100.
	 */
	void onProgressFull();
}
