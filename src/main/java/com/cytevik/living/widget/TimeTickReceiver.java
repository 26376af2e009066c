/*
 * Broadcast receiver that makes the TextShowTime view refresh its shown time on each broadcast,
 * ignoring the intent's contents.
 */
package com.cytevik.living.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeTickReceiver
  extends BroadcastReceiver
{
  final TextShowTime timeView;

  TimeTickReceiver(TextShowTime timeView)
  {
    this.timeView = timeView;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    this.timeView.refreshTime();
  }
}
