/*
 * Keeps DatePickerDialog's day wheel the right length by replacing its adapter each time the month
 * wheel changes. The month comes from the new wheel index and the year from the dialog's year
 * wheel.
 */
package com.cytevik.living.widget;

import android.content.Context;

import com.cytevik.living.util.AppConstants;
import com.cytevik.living.widget.wheelview.OnWheelChangedListener;
import com.cytevik.living.widget.wheelview.WheelView;
import com.cytevik.living.widget.wheelview.adapter.NumericWheelAdapter;

class DayRangeChangeListener
  implements OnWheelChangedListener
{
  private final Context context;
  final DatePickerDialog dialog;

  DayRangeChangeListener(DatePickerDialog dialog, Context context)
  {
    this.dialog = dialog;
    this.context = context;
  }

  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue)
  {
    // The wheel index is 0-based, so index 1 means February and is matched as the text "2".
    int i = newValue + 1;
    // For example, year index 122 + startYear 1894 = 2016, a leap year, so February gets 29 days.
    int j = this.dialog.yearWheel.getCurrentItem() + this.dialog.startYear;
    // Only the range is replaced here and the current day index is left as it was. A day past the
    // new range is wrapped when the dialog confirms.
    if (AppConstants.longMonthList.contains(String.valueOf(i)))
      this.dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(this.context, 1, 31, "%02d"));
    else if (AppConstants.shortMonthList.contains(String.valueOf(i)))
      this.dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(this.context, 1, 30, "%02d"));
    else if (((j % 4 == 0) && (j % 100 != 0)) || (j % 400 == 0))
      this.dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(this.context, 1, 29, "%02d"));
    else
      this.dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(this.context, 1, 28, "%02d"));
  }
}
