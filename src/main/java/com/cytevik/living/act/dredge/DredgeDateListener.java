/*
 * Receives a picked date and hour. Times earlier than the activity's calendar are rejected with a
 * toast. Otherwise it stores the epoch millis and a formatted label on the activity and shows the
 * label.
 */
package com.cytevik.living.act.dredge;

import com.cytevik.living.act.pin.DateTimePickListener;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;

import java.util.Calendar;

class DredgeDateListener implements DateTimePickListener {

	final DredgeReserveActvity activity;
	
	DredgeDateListener(DredgeReserveActvity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDateTimeSet(int year, int month, int day, int hour) {
		Logger.log(year+":"+month+":"+day+":"+hour);
		Calendar c = Calendar.getInstance();
		// The picker's month is 1-based and Calendar's is 0-based, so 3 (March) becomes 2; minutes
		// and seconds are zeroed.
		c.set(year, month-1, day, hour, 0, 0);
		long date = c.getTimeInMillis();
		Logger.log(date+"!");
		if(date<activity.calendar.getTimeInMillis()){
			ToastUtils.showToast(activity, "期望报修日期不能晚于当前时间");
			return;
		}
		activity.blockName = year+"年"+String.format("%02d", month)+"月"+ String.format("%02d", day)+"日"+String.format("%02d", hour)+"点";
		activity.expectDate = date;
		activity.dredgeAreaText.setText(activity.blockName);
	}

}
