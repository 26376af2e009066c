/*
 * Implements WheelViewAdapter so a subclass only supplies getItemText. getItem and getEmptyItem
 * reuse a given TextView or create a styled one, then set its text. Data-set observers are added
 * to and removed from a list on register and unregister.
 */
package com.cytevik.living.widget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel adapter that shows each item as a centred line of text, given by getItemText.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

	protected Context context;
	private List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	protected AbstractWheelAdapter(Context context) {
		this.context = context;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// A null or non-TextView convertView gets a new view; WheelView passes back the view it
		// cached for the slot.
		TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
		view.setText(getItemText(index));
		return view;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
		view.setText("");
		return view;
	}

	private TextView newTextView() {
		TextView view = new TextView(context);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		float density = context.getResources().getDisplayMetrics().density;
		view.setGravity(Gravity.CENTER);
		// The size is in sp. With 8 dp padding above and below, the row height WheelView takes
		// from item 0 is one text line plus 16 dp.
		view.setTextSize(18);
		view.setTextColor(0xFF333333);
		view.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
		// One line per item keeps every row the height that WheelView measured for item 0.
		view.setSingleLine();
		return view;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}
}
