/*
 * Pages a fixed list of fragments in order, taking both the count and each item straight from that
 * list.
 */
package com.cytevik.living.adapter.kitchen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 自定义FragmentPagerAdapter
 */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

	public CustomFragmentPagerAdapter(FragmentManager fm,
			ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	/**
	 * getCount and getItem read this list on every call, so any requested position must be within
	 * its size.
	 */
	private ArrayList<Fragment> fragments;

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	// 得到item的位置，如果这个item的位置为POSITION_UNCHANGED（-1），表示数据没有改变，不刷新。如果为POSITION_NONE（-2）表示刷新这个item
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

}
