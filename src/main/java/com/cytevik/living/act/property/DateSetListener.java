/*
 * Turns a picked date and hour into the repair's expected time and rejects any moment earlier than
 * the activity's reference calendar.
 */
package com.cytevik.living.act.property;

import com.cytevik.living.act.pin.DateTimePickListener;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;

import java.util.Calendar;

class DateSetListener implements DateTimePickListener{
	final AddNewRepairAct act;
	
	DateSetListener(AddNewRepairAct act) {
		this.act = act;
	}

	@Override
	public void onDateTimeSet(int year, int month, int dayOfMonth, int hour) {
		Logger.log(year+":"+month+":"+dayOfMonth+":"+hour);
		Calendar c = Calendar.getInstance();
		// Month arrives counting from 1 but Calendar counts from 0, so month 3 becomes index 2;
		// minutes and seconds are set to zero.
		c.set(year,month-1, dayOfMonth, hour, 0, 0);
		act.expectTime=c.getTimeInMillis();
		Logger.log(act.expectTime+"!");
		if(act.expectTime<act.calendar.getTimeInMillis()){
			// Setting expectTime to null marks that no valid time was chosen.
			act.expectTime=null;
			ToastUtils.showToast(act, "期望报修日期不能早于当前时间");
		} else {
			act.expectDateView.setText(year+"年"+String.format("%02d", month)+"月"+String.format("%02d", dayOfMonth)+"日"+String.format("%02d", hour)+"点" );
		}
	}
	
}
