/*
 * Callback that receives a picked date and a whole hour, with no minutes.
 */
package com.cytevik.living.act.pin;

public interface DateTimePickListener {
	
	void onDateTimeSet(int year, int month, int day, int hour);

}
