/*
 * Click listener that switches PropertyFeeBillsAct's pager to the page index fixed at
 * construction, one instance per tab.
 */
package com.cytevik.living.act.property;

import android.view.View;

public class TabClickListener implements View.OnClickListener {

	final PropertyFeeBillsAct activity;

	private int pageIndex = 0;

	public TabClickListener(PropertyFeeBillsAct activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(pageIndex);
	}

}
