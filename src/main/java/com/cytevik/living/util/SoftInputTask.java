/*
 * TimerTask that toggles the soft keyboard through the given InputMethodManager when the timer
 * fires.
 */
package com.cytevik.living.util;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class SoftInputTask extends TimerTask {
	private final InputMethodManager inputMethodManager;
	private final Activity activity;
	
	SoftInputTask(Activity activity, InputMethodManager inputMethodManager) {
		this.activity = activity;
		this.inputMethodManager = inputMethodManager;
	}
	
    @Override
    public void run() {
    	// The task can fire after the activity has started closing, so a finishing activity is
    	// skipped.
    	if (!activity.isFinishing()) {
    		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    	}
    }
}
