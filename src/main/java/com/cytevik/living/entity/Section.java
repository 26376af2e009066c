/*
 * Pairs a page index with that page's adapter, both fixed in the constructor, and only the adapter
 * has a getter.
 */
package com.cytevik.living.entity;

import android.widget.BaseAdapter;

/**
 * 兴趣选择的一页
 */
public class Section {

	private int index;
	private BaseAdapter adapter;

	public Section(int index, BaseAdapter adapter) {
		this.index = index;
		this.adapter = adapter;
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}
}
