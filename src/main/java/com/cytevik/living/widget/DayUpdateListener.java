/*
 * Rebuilds a DatePickerPopup's day wheel each time its month wheel changes. It picks 31, 30, 29 or
 * 28 days from the new month and from the year the year wheel currently shows.
 */
package com.cytevik.living.widget;

import android.content.Context;

import com.cytevik.living.util.AppConstants;
import com.cytevik.living.widget.wheelview.OnWheelChangedListener;
import com.cytevik.living.widget.wheelview.WheelView;
import com.cytevik.living.widget.wheelview.adapter.NumericWheelAdapter;

class DayUpdateListener implements OnWheelChangedListener {
	private final Context context;
	final DatePickerPopup popup;

	DayUpdateListener(DatePickerPopup popup, Context context){
		this.popup = popup;
		this.context = context;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is the zero-based month index, so 1 means February. The year is the wheel
		// offset plus minYear, e.g. index 106 with minYear 1894 gives 2000, a leap year.
		int month = newValue + 1;
		int year = popup.minYear + popup.yearWheel.getCurrentItem();
		if (AppConstants.longMonthList.contains(String.valueOf(month))) {
			popup.dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 31, "%02d"));
		} else if (AppConstants.shortMonthList.contains(String.valueOf(month))) {
			popup.dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 30, "%02d"));
		} else {
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
				popup.dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 29, "%02d"));
			} else {
				popup.dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 28, "%02d"));
			}
		}
	}
}
