/*
 * When the checked tab changes, saves the page the old tab was showing, opens the new tab's root
 * activity and marks the tap as handled.
 */
package com.cytevik.living;

import android.widget.RadioGroup;

/**
 * TabWidget上按钮的点击事件
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	final AbsActivityGroup group;
	
	TabCheckedListener(AbsActivityGroup group) {
		this.group = group;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		this.group.currentActivityClasses.put(this.group.currentTab, this.group.getCurrentActivity().getClass());
		this.group.prepareTabIntent(checkedId);
		this.group.launchTabActivity(this.group.tabIntent);
		this.group.currentTab = checkedId;
		// Tells TabClickListener to skip its relaunch for the same tap.
		this.group.skipClick = true;
	}
	
}
