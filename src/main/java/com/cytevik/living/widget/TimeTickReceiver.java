package com.cytevik.living.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the shown time on every broadcast it gets. The intent is never read.
 */
class TimeTickReceiver
  extends BroadcastReceiver
{
  final TextShowTime timeView;

  TimeTickReceiver(TextShowTime paramTextShowTime)
  {
    this.timeView = paramTextShowTime;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    this.timeView.refreshTime();
  }
}
