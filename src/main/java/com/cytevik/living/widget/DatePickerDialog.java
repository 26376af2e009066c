/*
 * Dialog with three cyclic wheels for year (1894–2050), month and day. The constructor sizes the
 * day wheel for the given month and year and preselects the date through setDate.
 * DayRangeChangeListener rebuilds the day range when the month wheel moves. On confirm, the date
 * is written to targetView as yyyy-MM-dd and the same text goes to the StringSelectCallback if one
 * is set. The other clickable view only dismisses the dialog.
 */
package com.cytevik.living.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.act.StringSelectCallback;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.widget.wheelview.WheelView;
import com.cytevik.living.widget.wheelview.adapter.NumericWheelAdapter;

public class DatePickerDialog
  extends Dialog
  implements View.OnClickListener
{
  private int endYear;
  private TextView targetView;
  /**
   * yearWheel, dayWheel and startYear are read by DayRangeChangeListener, hence package
   * visibility.
   */
  WheelView yearWheel;
  private WheelView monthWheel;
  WheelView dayWheel;
  private int selectedYear;
  private int selectedMonth;
  private int selectedDay;
  int startYear;
  private StringSelectCallback onDateSetListener;

  public void setOnDateSetListener(StringSelectCallback listener)
  {
    this.onDateSetListener = listener;
  }

  public DatePickerDialog(Context context, int year, int month, int day, TextView targetView)
  {
    super(context, 2131427401);
    View view = LayoutInflater.from(context).inflate(2130903483, null);
    setContentView(view);
    this.startYear = 1894;
    this.endYear = 2050;
    this.targetView = targetView;
    this.yearWheel = ((WheelView)view.findViewById(2131167353));
    this.monthWheel = ((WheelView)view.findViewById(2131167354));
    this.dayWheel = ((WheelView)view.findViewById(2131167355));
    this.yearWheel.setCyclic(true);
    this.yearWheel.setViewAdapter(new NumericWheelAdapter(context, this.startYear, this.endYear));
    this.monthWheel.setCyclic(true);
    this.monthWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%02d"));
    this.monthWheel.addChangedListener(new DayRangeChangeListener(this, context));
    // A month absent from both AppConstants lists falls to the leap-year rule. For example, year
    // 2016 yields 29 days and 1900 yields 28.
    this.dayWheel.setCyclic(true);
    // Day range depends on the month and, for February, on leap years
    if (AppConstants.longMonthList.contains(String.valueOf(month + 1)))
      this.dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 31, "%02d"));
    else if (AppConstants.shortMonthList.contains(String.valueOf(month + 1)))
      this.dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 30, "%02d"));
    else if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0))
      this.dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 29, "%02d"));
    else
      this.dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 28, "%02d"));
    view.findViewById(2131167334).setOnClickListener(this);
    view.findViewById(2131167335).setOnClickListener(this);
    setDate(year, month, day);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  /**
   * month is 0-based and day 1-based. The year index is year - startYear, e.g. 1990 gives index
   * 96.
   */
  public void setDate(int year, int month, int day)
  {
    this.yearWheel.setCurrentItem(year - this.startYear);
    this.monthWheel.setCurrentItem(month);
    this.dayWheel.setCurrentItem(day - 1);
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case 2131167334:
      dismiss();
      break;
    case 2131167335:
    {
      dismiss();
      this.selectedYear = (this.yearWheel.getCurrentItem() + this.startYear);
      this.selectedMonth = (1 + this.monthWheel.getCurrentItem());
      this.selectedDay = (1 + this.dayWheel.getCurrentItem());
      // The month length is taken from the day wheel's current range. That range is rebuilt on
      // month changes but not on year changes, so a non-leap February is forced to 28 here. For
      // example, with a 29-day wheel left from 2016 and year moved to 2015, day 29 becomes 29 % 28
      // = 1.
      int i = this.dayWheel.getViewAdapter().getItemsCount();
      if ((this.selectedMonth == 2) && !(((this.selectedYear % 4 == 0) && (this.selectedYear % 100 != 0)) || (this.selectedYear % 400 == 0)))
        i = 28;
      if (this.selectedDay > i)
        this.selectedDay %= i;
      // Zero-padded month and day, e.g. 2015, 3, 7 gives "2015-03-07".
      this.targetView.setText(new StringBuilder().append(this.selectedYear).append("-").append(String.format("%02d", this.selectedMonth)).append("-").append(String.format("%02d", this.selectedDay)).toString());
      if (this.onDateSetListener != null)
        this.onDateSetListener.onStringSelected(new StringBuilder().append(this.selectedYear).append("-").append(String.format("%02d", this.selectedMonth)).append("-").append(String.format("%02d", this.selectedDay)).toString());
      break;
    }
    default:
      break;
    }
  }
}
