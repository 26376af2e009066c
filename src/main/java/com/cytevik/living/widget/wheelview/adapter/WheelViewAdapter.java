/*
 * Contract a wheel view uses to get the view for each item, the item count and a view for blank
 * slots, and to register and unregister DataSetObserver objects for data-change notice.
 */
package com.cytevik.living.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	/**
	 * 获取child项的view
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 返回child项的个数
	 */
	public int getItemsCount();

	/**
	 * 返回空白项目的view
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 增加data change观察
	 * 
	 * @param observer
	 *            the observer object
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 取消data change观察
	 * 
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
