/*
 * Shows a bottom popup with cyclic year, month and day wheels and writes the picked date as
 * yyyy-MM-dd into the given TextView, also passing it to dateListener when one is set. Wheel
 * indexes are zero-based offsets: the year index is year minus minYear, the month index is month
 * minus 1 and the day index is day minus 1. The month wheel's DayUpdateListener rebuilds the day
 * range whenever the month turns, reading this popup's minYear, yearWheel and dayWheel.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.StringSelectCallback;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.widget.wheelview.WheelView;
import com.cytevik.living.widget.wheelview.adapter.NumericWheelAdapter;

public class DatePickerPopup extends PopupWindow implements OnClickListener{

	WheelView yearWheel;
	private WheelView monthWheel;
	WheelView dayWheel;
	int minYear;
	private int maxYear;
	private int selectedYear;
	private int selectedMonth;
	private int selectedDay;
	private TextView dateText;
	private StringSelectCallback dateListener;
	/**
	 * uMonth is zero-based (0 means January): the month checks add one to it and setDate uses it
	 * directly as the wheel index.
	 */
	public DatePickerPopup(Context context, int uYear, int uMonth, int uDay,final TextView date) {
		super(context);
		View contentView = LayoutInflater.from(context).inflate(R.layout.date_picker_popup, null);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setAnimationStyle(R.style.AnimBottom);
		minYear = 1894;
		maxYear = 2050;
		dateText = date;
		yearWheel = (WheelView) contentView.findViewById(R.id.year);
		monthWheel = (WheelView) contentView.findViewById(R.id.month);
		dayWheel = (WheelView) contentView.findViewById(R.id.day);
		
		yearWheel.setCyclic(true);
		yearWheel.setViewAdapter(new NumericWheelAdapter(context, minYear, maxYear));
		monthWheel.setCyclic(true);
		monthWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%02d"));
		monthWheel.addChangedListener(new DayUpdateListener(this, context));
		dayWheel.setCyclic(true);
		// The first day range follows the starting month: 31 or 30 days from the month lists,
		// otherwise February. For example, uYear 2000 with uMonth 1 gives 29 days, since 2000 is
		// divisible by 400.
		if (AppConstants.longMonthList.contains(String.valueOf(uMonth + 1))) {
			dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 31, "%02d"));
		} else if (AppConstants.shortMonthList.contains(String.valueOf(uMonth + 1))) {
			dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 30, "%02d"));
		} else {
			if ((uYear % 4 == 0 && uYear % 100 != 0) || uYear % 400 == 0) {
				dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 29, "%02d"));
			} else {
				dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 28, "%02d"));
			}
		}
		
		contentView.findViewById(R.id.cancel).setOnClickListener(this);
		contentView.findViewById(R.id.ok).setOnClickListener(this);
		
		setDate(uYear, uMonth, uDay);
	}
	public void setDate(int uYear, int uMonth, int uDay) {
		// For example, 1990 with minYear 1894 selects index 96.
		yearWheel.setCurrentItem(uYear - minYear);
		monthWheel.setCurrentItem(uMonth);
		dayWheel.setCurrentItem(uDay - 1);
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.cancel:
			dismiss();
			break;
		case R.id.ok:
			dismiss();
			// Converts indexes back, e.g. year index 96 gives 1990 and month index 0 gives 1.
			selectedYear = minYear +yearWheel.getCurrentItem();
			selectedMonth = 1 +monthWheel.getCurrentItem();
			selectedDay = 1 + dayWheel.getCurrentItem();
			int count = dayWheel.getViewAdapter().getItemsCount();
			// Turning only the year leaves the day range as it was, so February of a common year
			// is capped here.
			if(selectedMonth == 2 && !((selectedYear % 4 == 0 && selectedYear % 100 != 0) || selectedYear % 400 == 0)){
				count = 28;
			}
			// A day beyond the range wraps by modulo. For example, day 29 left from a leap-year
			// February, after the year is turned to 2001, becomes 29 % 28 = 1.
			if(selectedDay > count){
				selectedDay %= count;
			}
			// The TextView and the callback receive the same string, e.g. 2001-02-01.
			dateText.setText(selectedYear+"-"+String.format("%02d", selectedMonth)+"-"+String.format("%02d", selectedDay));
			if(dateListener != null){
				dateListener.onStringSelected(selectedYear+"-"+String.format("%02d", selectedMonth)+"-"+String.format("%02d", selectedDay));
			}
			break;
		}
	}

}
