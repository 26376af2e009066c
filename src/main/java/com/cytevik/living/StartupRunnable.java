/*
 * Runs after the splash delay and chooses the first real screen.
 */
package com.cytevik.living;

import android.content.Intent;

import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.util.AppPrefs;

class StartupRunnable implements Runnable {
	
	final AppStart appStart;
	
	StartupRunnable(AppStart appStart) {
		this.appStart = appStart;
	}
	
	@Override
	public void run() {
		// The value "2" under "isFirst" sends the user straight to the main screen. Otherwise the
		// candidate dish list is reset to an empty JSON array and the guide opens.
		if (AppPrefs.getPrefString(appStart, "isFirst").equals("2")) {
			Intent intent = new Intent(appStart, MainActGroup.class);
			appStart.startActivity(intent);
		} else {
			AppPrefs.putDefaultStringChecked(appStart.getApplicationContext(),
					"kitchen_candidate_dish", "[]");
			Intent intent = new Intent(appStart, GuideAct.class);
			appStart.startActivity(intent);
		}
		// The splash is always finished, so Back does not return to it.
		appStart.finish();
	}
	
}
