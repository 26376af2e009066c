/*
 * Supplies wheel labels for integers. Each value is passed to String.format with the format_day
 * string resource as the pattern, using the Context kept from construction.
 */
package com.cytevik.living.adapter.list;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class IntegerWheelAdapter extends ArrayWheelAdapter<Integer> {
	private final Context context;
	
	public IntegerWheelAdapter(Context context, List<Integer> items) {
		super(context, items);
		this.context = context;
	}

	@Override
	protected CharSequence getItemText(int index) {
		Integer day = getItem(index);
		return String.format(context.getString(R.string.format_day), day);
	}
}
