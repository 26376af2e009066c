/*
 * Dialog with four cyclic wheels for year (2014–2050), month, day and hour. The constructor fills
 * each wheel from a NumericWheelAdapter, sizes the day wheel for the given month and year, and
 * preselects the given values through setDate. MonthChangeListener rebuilds the day range whenever
 * the month wheel moves. One clickable view only dismisses the dialog. The other dismisses it,
 * turns the wheel indices back into a date with the day wrapped into the month's real length, and
 * passes year, 1-based month, day and hour to the DateTimePickListener if one is set.
 */
package com.cytevik.living.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import com.cytevik.living.act.pin.DateTimePickListener;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.widget.wheelview.WheelView;
import com.cytevik.living.widget.wheelview.adapter.NumericWheelAdapter;

public class BirthdayPickerDialog
  extends Dialog
  implements View.OnClickListener
{
  private int endYear;
  private TextView targetView;
  private TextView titleView;
  /**
   * yearWheel, dayWheel and startYear are package-visible because MonthChangeListener reads the
   * selected year and replaces the day adapter from outside.
   */
  WheelView yearWheel;
  private WheelView monthWheel;
  WheelView dayWheel;
  private WheelView hourWheel;
  private int selectedYear;
  private int selectedMonth;
  private int selectedDay;
  private int selectedHour;
  /**
   * Wheel index 0 stands for this year, so a wheel index converts to a year by adding startYear,
   * e.g. index 2 + 2014 = 2016.
   */
  int startYear;
  private DateTimePickListener onDateSetListener;

  public void setOnDateSetListener(DateTimePickListener listener)
  {
    this.onDateSetListener = listener;
  }

  public BirthdayPickerDialog(Context context, int year, int month, int day, int hour, TextView targetView, String title)
  {
    super(context, 2131427401);
    View view = LayoutInflater.from(context).inflate(2130903484, null);
    setContentView(view);
    this.startYear = 2014;
    this.endYear = 2050;
    this.targetView = targetView;
    this.titleView = ((TextView)findViewById(2131167356));
    this.titleView.setText(title);
    this.yearWheel = ((WheelView)view.findViewById(2131167353));
    this.monthWheel = ((WheelView)view.findViewById(2131167354));
    this.dayWheel = ((WheelView)view.findViewById(2131167355));
    this.hourWheel = ((WheelView)view.findViewById(2131167357));
    this.yearWheel.setCyclic(true);
    this.yearWheel.setViewAdapter(new NumericWheelAdapter(context, this.startYear, this.endYear));
    this.monthWheel.setCyclic(true);
    this.monthWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%02d"));
    this.monthWheel.addChangedListener(new MonthChangeListener(this, context));
    // Month text month + 1 is looked up in AppConstants.longMonthList and shortMonthList. A month
    // in neither list gets 29 or 28 days by the Gregorian leap rule, e.g. 2016 gives 29, 2100
    // gives 28 and 2000 gives 29.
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
    this.hourWheel.setCyclic(true);
    this.hourWheel.setViewAdapter(new NumericWheelAdapter(context, 0, 23, "%02d"));
    view.findViewById(2131167334).setOnClickListener(this);
    view.findViewById(2131167335).setOnClickListener(this);
    // Preselection must come after the adapters are set, because the item indices refer to each
    // adapter's range.
    setDate(year, month, day, hour);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  /**
   * Expects a 0-based month (0–11), a 1-based day and an hour of 0–23, matching the wheel ranges.
   * The year is stored as an offset from startYear.
   */
  public void setDate(int year, int month, int day, int hour)
  {
    this.yearWheel.setCurrentItem(year - this.startYear);
    this.monthWheel.setCurrentItem(month);
    this.dayWheel.setCurrentItem(day - 1);
    this.hourWheel.setCurrentItem(hour);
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
      // Month index 0–11 becomes 1–12 for the listener, unlike setDate, which takes the 0-based
      // form.
      this.selectedMonth = (1 + this.monthWheel.getCurrentItem());
      this.selectedDay = (1 + this.dayWheel.getCurrentItem());
      this.selectedHour = this.hourWheel.getCurrentItem();
      // The day wheel's range is rebuilt only when the month changes, so the true month length is
      // computed here from the chosen year and month. For example, February 2015 gives 28 and a
      // chosen day 30 becomes 30 % 28 = 2.
      int i = new GregorianCalendar(this.selectedYear, this.selectedMonth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
      // A day past the chosen month's range wraps around; 31 in a 30-day month gives 1.
      if (this.selectedDay > i)
        this.selectedDay %= i;
      if (this.onDateSetListener != null)
        this.onDateSetListener.onDateTimeSet(this.selectedYear, this.selectedMonth, this.selectedDay, this.selectedHour);
      break;
    }
    default:
      break;
    }
  }
}
