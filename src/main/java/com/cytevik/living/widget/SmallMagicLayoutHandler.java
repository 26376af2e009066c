/*
 * Drives SmallMagicLayout's number display through message codes that share the layout's fields
 * and this handler's delay. Code 1 counts currentValue towards targetValue. Codes 2 and 5 flash
 * random values. Code 3 restarts code 2 at 50 ms. Code 4 shows the target outright. Code 6 counts
 * upward while slowing down. Code 7 swings around the target in narrowing steps. Codes 2, 5, 6 and
 * 7 repost themselves with no end condition, and codes 5, 6 and 7 cancel a rival loop on each run.
 */
package com.cytevik.living.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.cytevik.living.util.Logger;

class SmallMagicLayoutHandler
  extends Handler
{
  /**
   * Delay in ms shared by the looping codes 2, 5, 6 and 7, so one loop's changes carry over to the
   * next.
   */
  int delay = 50;
  final SmallMagicLayout layout;

  SmallMagicLayoutHandler(SmallMagicLayout layout)
  {
    this.layout = layout;
  }

  @Override
  @SuppressLint({"NewApi", "NewApi", "NewApi", "NewApi"})
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
      // Step the shown value towards the target until it is reached
      if ((this.layout.step == 1) && (this.layout.currentValue < this.layout.targetValue))
      {
        SmallMagicLayout.showText(this.layout, this.layout.formatter.format(this.layout.currentValue));
        this.layout.currentValue += this.layout.speed * this.layout.step;
        this.layout.handler.sendEmptyMessageDelayed(1, 80L);
        break;
      }
      if ((this.layout.step == -1) && (this.layout.currentValue > this.layout.targetValue))
      {
        SmallMagicLayout.showText(this.layout, this.layout.formatter.format(this.layout.currentValue));
        this.layout.currentValue += this.layout.speed * this.layout.step;
        this.layout.handler.sendEmptyMessageDelayed(1, 80L);
        break;
      }
      // The last step can overshoot, so the exact target is shown once the loop ends.
      SmallMagicLayout.showText(this.layout, this.layout.formatter.format(this.layout.targetValue));
      break;
    case 2:
    {
      // Math.random() × 10 gives a value in [0, 10).
      this.layout.currentValue = (10.0D * Math.random());
      String str = this.layout.formatter.format(this.layout.currentValue);
      SmallMagicLayout.showText(this.layout, str);
      this.layout.handler.sendEmptyMessageDelayed(2, this.delay);
      break;
    }
    case 3:
      this.delay = 50;
      this.layout.handler.sendEmptyMessage(2);
      break;
    case 4:
      this.layout.speed = 0.1D;
      SmallMagicLayout.showText(this.layout, this.layout.formatter.format(this.layout.targetValue));
      Logger.log("结束");
      break;
    case 5:
    {
      removeMessages(6);
      // The delay falls by 200 while above 50 and is reset to 50 once it is not.
      if (this.delay > 50)
        this.delay -= 200;
      else
        this.delay = 50;
      this.layout.currentValue = (10.0D * Math.random());
      String text = this.layout.formatter.format(this.layout.currentValue);
      SmallMagicLayout.showText(this.layout, text);
      this.layout.handler.sendEmptyMessageDelayed(5, this.delay);
      break;
    }
    case 6:
      removeMessages(2);
      // The delay grows by 12 ms per round until it passes 150, so it tops out at 162.
      if (this.delay <= 150)
        this.delay = (12 + this.delay);
      // Values above 9.9 wrap back to 0 before the next step.
      if (this.layout.currentValue > 9.9D)
        this.layout.currentValue = 0.0D;
      SmallMagicLayout.showText(this.layout, this.layout.formatter.format(this.layout.currentValue));
      this.layout.step = 1;
      this.layout.currentValue += this.layout.speed * this.layout.step;
      Logger.log(this.layout.formatter.format(this.layout.currentValue));
      this.layout.handler.sendEmptyMessageDelayed(6, this.delay);
      break;
    case 7:
    {
      // Swing around the target value, alternating sides and narrowing each round
      removeMessages(2);
      int i = msg.arg1;
      if (this.delay <= 600)
        this.delay = (61 + this.delay);
      // For example, target 5.0, pendulumRate 0.1, arg1 3 and arg2 1 show 4.7, then 5.3, 4.8, 5.2,
      // 4.9, 5.1, and then stay at ±0.1.
      double d = this.layout.targetValue - (msg.arg2 * (i * this.layout.pendulumRate));
      String text = this.layout.formatter.format(d);
      SmallMagicLayout.showText(this.layout, text);
      Logger.log(this.layout.formatter.format(this.layout.targetValue - (msg.arg2 * (i * this.layout.pendulumRate))));
      int j = i;
      // The amplitude shrinks by one after each -1 round but never drops below 1.
      if ((msg.arg2 == -1) && (j > 1))
        j = i - 1;
      Message next = this.layout.handler.obtainMessage();
      next.what = 7;
      next.arg1 = j;
      next.arg2 = (-msg.arg2);
      this.layout.handler.sendMessageDelayed(next, this.delay);
      break;
    }
    default:
      break;
    }
  }
}
