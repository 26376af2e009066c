/*
 * Exposes a list as wheel items, showing each element's toString text.
 */
package com.cytevik.living.widget.wheelview.adapter;

import android.content.Context;

import java.util.List;

public class ArrayWheelAdapter<T> extends AbstractWheelAdapter {

	// items
	private List<T> mList;
	// length
	private int size;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 * @param mList
	 *            the items
	 */
	public ArrayWheelAdapter(Context context, List<T> mList) {
		super(context);
		this.mList = mList;
		// The count is read once here, so elements added to or removed from the list later are not
		// reflected in getItemsCount or in the range check of getItemText.
		size = mList.size();
	}

	@Override
	public int getItemsCount() {
		return size;
	}

	public T getItem(int index) {
		return mList.get(index);
	}

	@Override
	protected CharSequence getItemText(int index) {
		if (index >= 0 && index < size) {
			return mList.get(index).toString();
		}
		return null;
	}

}
