/*
 * Writes the number of selected photos into the reservation screen's photo count text, through the
 * reserve_pic format string, each time the selection changes.
 */
package com.cytevik.living.act.dredge;

import com.cytevik.living.R;
import com.cytevik.living.act.OnCountChangedListener;

class ReserveCountListener implements OnCountChangedListener {
	
	final DredgeReserveActvity activity;
	
	ReserveCountListener(DredgeReserveActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountChanged(int selectedCount) {
		activity.photoCountText.setText(String.format(activity.getResources().getString(R.string.reserve_pic), selectedCount));
	}

}
