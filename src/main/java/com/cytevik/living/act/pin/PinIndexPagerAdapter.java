/*
 * Supplies the tabs of PinIndexListAct. TAB_TITLES gives both the tab count and the titles, and
 * each position builds a PinFragment from the matching TAB_TYPES entry plus the activity's
 * fromXanadu flag, so TAB_TYPES must have at least as many entries as TAB_TITLES.
 */
package com.cytevik.living.act.pin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cytevik.living.fragment.PinFragment;

class PinIndexPagerAdapter extends FragmentPagerAdapter {
	
	final PinIndexListAct activity;

	public PinIndexPagerAdapter(PinIndexListAct activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.TAB_TITLES[position];
	}

	@Override
	public Fragment getItem(int position) {
		return PinFragment.newInstance(activity.TAB_TYPES[position],activity.fromXanadu);
	}

	@Override
	public int getCount() {
		return activity.TAB_TITLES.length;
	}

}
