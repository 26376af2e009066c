/*
 * Forwards a click on the tool bar layout to the activity's onToolbarClicked.
 */
package com.cytevik.living;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener  {

	final MainSubActivity activity;
	
	ToolbarClickListener(MainSubActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onToolbarClicked();
	}
	
}
