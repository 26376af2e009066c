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

/**
 * Wheel dialog for year, month, day and hour. Turning the month wheel resizes the day wheel.
 * Confirm passes the choice to the listener, if one is set.
 */
public class BirthdayPickerDialog
  extends Dialog
  implements View.OnClickListener
{
  private int endYear;
  private TextView targetView;
  private TextView titleView;
  WheelView yearWheel;
  private WheelView monthWheel;
  WheelView dayWheel;
  private WheelView hourWheel;
  private int selectedYear;
  private int selectedMonth;
  private int selectedDay;
  private int selectedHour;
  int startYear;
  private DateTimePickListener onDateSetListener;

  public void setOnDateSetListener(DateTimePickListener paramDateTimePickListener)
  {
    this.onDateSetListener = paramDateTimePickListener;
  }

  /**
   * The year is 2014-based on the wheel, the month 0-based and the day 1-based, the same as
   * setDate expects.
   */
  public BirthdayPickerDialog(Context paramContext, int paramInt1, int paramInt2, int paramInt3, int paramInt4, TextView paramTextView, String paramString)
  {
    super(paramContext, 2131427401);
    View localView = LayoutInflater.from(paramContext).inflate(2130903484, null);
    setContentView(localView);
    this.startYear = 2014;
    this.endYear = 2050;
    this.targetView = paramTextView;
    this.titleView = ((TextView)findViewById(2131167356));
    this.titleView.setText(paramString);
    this.yearWheel = ((WheelView)localView.findViewById(2131167353));
    this.monthWheel = ((WheelView)localView.findViewById(2131167354));
    this.dayWheel = ((WheelView)localView.findViewById(2131167355));
    this.hourWheel = ((WheelView)localView.findViewById(2131167357));
    this.yearWheel.setCyclic(true);
    this.yearWheel.setViewAdapter(new NumericWheelAdapter(paramContext, this.startYear, this.endYear));
    this.monthWheel.setCyclic(true);
    this.monthWheel.setViewAdapter(new NumericWheelAdapter(paramContext, 1, 12, "%02d"));
    // Rebuilds the day range when the month changes. Turning only the year wheel does not run it.
    this.monthWheel.addChangedListener(new MonthChangeListener(this, paramContext));
    this.dayWheel.setCyclic(true);
    // Day range depends on the month and, for February, on leap years
    if (AppConstants.longMonthList.contains(String.valueOf(paramInt2 + 1)))
      this.dayWheel.setViewAdapter(new NumericWheelAdapter(paramContext, 1, 31, "%02d"));
    else if (AppConstants.shortMonthList.contains(String.valueOf(paramInt2 + 1)))
      this.dayWheel.setViewAdapter(new NumericWheelAdapter(paramContext, 1, 30, "%02d"));
    else if (((paramInt1 % 4 == 0) && (paramInt1 % 100 != 0)) || (paramInt1 % 400 == 0))
      this.dayWheel.setViewAdapter(new NumericWheelAdapter(paramContext, 1, 29, "%02d"));
    else
      this.dayWheel.setViewAdapter(new NumericWheelAdapter(paramContext, 1, 28, "%02d"));
    this.hourWheel.setCyclic(true);
    this.hourWheel.setViewAdapter(new NumericWheelAdapter(paramContext, 0, 23, "%02d"));
    localView.findViewById(2131167334).setOnClickListener(this);
    localView.findViewById(2131167335).setOnClickListener(this);
    // Runs last so every wheel already has its adapter when it is positioned.
    setDate(paramInt1, paramInt2, paramInt3, paramInt4);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  public void setDate(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // Maps a date to wheel indexes. For example, 2016, month 2, day 5, hour 10 gives items 2, 2,
    // 4, 10.
    this.yearWheel.setCurrentItem(paramInt1 - this.startYear);
    this.monthWheel.setCurrentItem(paramInt2);
    this.dayWheel.setCurrentItem(paramInt3 - 1);
    this.hourWheel.setCurrentItem(paramInt4);
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131167334:
      dismiss();
      break;
    case 2131167335:
    {
      dismiss();
      // Converts the indexes back: year is index + startYear, month and day are index + 1, and
      // hour is the index itself.
      this.selectedYear = (this.yearWheel.getCurrentItem() + this.startYear);
      this.selectedMonth = (1 + this.monthWheel.getCurrentItem());
      this.selectedDay = (1 + this.dayWheel.getCurrentItem());
      this.selectedHour = this.hourWheel.getCurrentItem();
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
