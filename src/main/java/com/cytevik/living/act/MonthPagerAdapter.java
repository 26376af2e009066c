/*
 * Pages through this year's months up to the current one, one RecordFragment per month, titled
 * with the month number.
 */
package com.cytevik.living.act;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cytevik.living.fragment.RecordFragment;

import java.util.Calendar;

class MonthPagerAdapter extends FragmentPagerAdapter {
	final MyDrawRecordAct activity;
	/**
	 * The initializer runs before the constructor body, which adds one: Calendar.MONTH is 0-based,
	 * so in March this gives 2 + 1 = 3 pages.
	 */
	int monthCount = Calendar.getInstance().get(Calendar.MONTH);

	public MonthPagerAdapter(MyDrawRecordAct activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
		this.monthCount = monthCount + 1;
	}

	@Override
	public Fragment getItem(int position) {
		return RecordFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return monthCount;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions are 0-based, so position 0 gets the title 1月.
		return new StringBuilder(String.valueOf(position + 1)).append("月").toString();
	}
}
