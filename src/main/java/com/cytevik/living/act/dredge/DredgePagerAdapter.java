/*
 * Supplies one MyDredgeReserveFragment per tab, built from the tab type at the same index and the
 * activity's roomId. Titles and page count come from the activity's parallel TAB_TITLES and
 * TAB_TYPES arrays.
 */
package com.cytevik.living.act.dredge;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cytevik.living.fragment.MyDredgeReserveFragment;
import com.cytevik.living.util.Logger;

import java.util.HashMap;
import java.util.Map;

class DredgePagerAdapter extends FragmentStatePagerAdapter {
	private FragmentManager fragmentManager;

	final MyDredgeReserveListActvity activity;

	/**
	 * Maps tab type to the fragment most recently created for it. A re-created page overwrites its
	 * entry, so the size never exceeds the number of distinct types.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

	public DredgePagerAdapter(MyDredgeReserveListActvity activity,
			FragmentManager fm) {
		super(fm);
		this.activity = activity;
		this.fragmentManager = fm;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return MyDredgeReserveListActvity.TAB_TITLES[position];
	}

	@Override
	public Fragment getItem(int position) {
		MyDredgeReserveFragment fragment = MyDredgeReserveFragment.newInstance(
				MyDredgeReserveListActvity.TAB_TYPES[position], activity.roomId);
		fragments.put(MyDredgeReserveListActvity.TAB_TYPES[position], fragment);
		Logger.logError("Hua : ---> getItem "
				+ MyDredgeReserveListActvity.TAB_TYPES[position]);
		Logger.logError("Hua : ---> map size " + fragments.size());
		return fragment;
	}

	@Override
	public int getCount() {
		return MyDredgeReserveListActvity.TAB_TITLES.length;
	}

	@Override
	public int getItemPosition(Object object) {
		// Only objects whose class is exactly MyDredgeReserveFragment get POSITION_NONE, so
		// notifyDataSetChanged destroys and rebuilds those pages through getItem.
		return (object.getClass().getName()
				.equals(MyDredgeReserveFragment.class.getName())) ? POSITION_NONE
				: super.getItemPosition(object);
	}
}
