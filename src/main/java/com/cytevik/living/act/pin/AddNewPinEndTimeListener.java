/*
 * Handles the end date and hour picked for a new group order. It turns the picked fields into
 * epoch millis and checks them against the activity's calendar, then writes the accepted value
 * into the activity's endDateMillis and endTimeText. A time before that calendar is rejected and
 * cleared, and a time more than a week after it is clamped to exactly one week.
 */
package com.cytevik.living.act.pin;

import com.cytevik.living.R;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;

import java.util.Calendar;

class AddNewPinEndTimeListener implements DateTimePickListener {

	final AddNewPinNextAct activity;

	AddNewPinEndTimeListener(AddNewPinNextAct activity) {
		this.activity = activity;
	}

	@Override
	public void onDateTimeSet(int year, int month, int day, int hour) {
		Logger.log(year + ":" + month + ":" + day + ":" + hour);
		Calendar timeInLong = Calendar.getInstance();
		// The month is printed unchanged further down, so it is treated as 1-based, and one is
		// subtracted for Calendar's 0-based months (3 becomes index 2). Minutes and seconds are
		// forced to zero.
		timeInLong.set(year, month - 1, day, hour, 0, 0);
		activity.endDateMillis = timeInLong.getTimeInMillis();
		Logger.log(activity.endDateMillis + "!");
		if (activity.endDateMillis < activity.calendar.getTimeInMillis()) {
			activity.endDateMillis = null;
			ToastUtils.showToastById(activity, R.string.pin_end_time_error);
			activity.endTimeText.setText("");
		} else if (activity.endDateMillis - activity.calendar.getTimeInMillis() > 604800000l) {
			// the end time may lie at most one week ahead
			ToastUtils.showToastById(activity, R.string.pin_end_time_week_error);
			activity.endDateMillis = 604800000l + activity.calendar.getTimeInMillis();
			// The clamped value no longer matches the picked fields, so it is formatted from the
			// millis with the activity's date format instead.
			activity.endTimeText.setText(AddNewPinNextAct.CHINESE_DATE_FORMAT.format(activity.endDateMillis));
		} else {
			activity.endTimeText.setText(year + "年" + String.format("%02d", month) + "月"
					+ String.format("%02d", day) + "日" + String.format("%02d", hour) + "点");
		}

	}

}
