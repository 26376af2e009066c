/*
 * Validates the start date and hour picked for a new group order, like the end time listener but
 * without the one-week cap. The picked fields become epoch millis in the activity's
 * sendDateMillis. A time before the activity's calendar is reset to null and its text cleared;
 * otherwise the text shows the picked values zero-padded.
 */
package com.cytevik.living.act.pin;

import com.cytevik.living.R;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;

import java.util.Calendar;

class AddNewPinStartTimeListener implements DateTimePickListener {

	final AddNewPinNextAct activity;

	AddNewPinStartTimeListener(AddNewPinNextAct activity) {
		this.activity = activity;
	}

	@Override
	public void onDateTimeSet(int year, int month, int day, int hour) {
		Logger.log(year + ":" + month + ":" + day + ":" + hour);
		Calendar timeInLong = Calendar.getInstance();
		timeInLong.set(year, month - 1, day, hour, 0, 0);
		activity.sendDateMillis = timeInLong.getTimeInMillis();
		Logger.log(activity.sendDateMillis + "!");
		if (activity.sendDateMillis < activity.calendar.getTimeInMillis()) {
			activity.sendDateMillis = null;
			ToastUtils.showToastById(activity, R.string.pin_start_time_error);
			activity.startTimeText.setText("");
		} else {
			activity.startTimeText.setText(year + "年" + String.format("%02d", month) + "月"
					+ String.format("%02d", day) + "日" + String.format("%02d", hour) + "点");
		}
	}

}
