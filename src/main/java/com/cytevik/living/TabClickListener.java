/*
 * Handles a tap on a tab button that did not change the selection by reopening the last page
 * recorded for the current tab.
 */
package com.cytevik.living;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	
	final AbsActivityGroup group;
	
	TabClickListener(AbsActivityGroup group) {
		this.group = group;
	}
	
	@Override
	public void onClick(View v) {
			if (!group.skipClick){
            group.currentActivityClasses.put(group.currentTab, group.getCurrentActivity().getClass());  
            group.tabIntent.setClass(group,  
            		group.currentActivityClasses.get(group.currentTab));  
            group.launchTabActivity(group.tabIntent);  
        } 
		// Reset after every click, so only one click is skipped per selection change.
		group.skipClick = false; 
	}

}
