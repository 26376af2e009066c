/*
 * Supplies wheel labels for float values by formatting each one with the format_percent string
 * resource. The Float is unboxed into a float first, so a null item would throw.
 */
package com.cytevik.living.adapter.list;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class FloatWheelAdapter extends ArrayWheelAdapter<Float> {
	private final Context context;
	
	public FloatWheelAdapter(Context context, List<Float> items) {
		super(context, items);
		this.context = context;
	}

	@Override
	protected CharSequence getItemText(int index) {
		float day = getItem(index);
		return String.format(context.getString(R.string.format_percent), day);
	}
}
