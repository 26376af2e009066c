/*
 * Handler that animates a ButtonCircularProgressBar through the bar's shared fields. Each message
 * carries the value to display in arg1. Code 1 counts progress up by one every stepDelay ms,
 * starts the magic layout's pendulum at 25 and finishes it at 75, then resets and reports the draw
 * result. Code 2 counts progress back down while the bar is not pressed.
 */
package com.cytevik.living.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cytevik.living.util.AppPrefs;

class CircularProgressHandler
  extends Handler
{
  final ButtonCircularProgressBar bar;

  CircularProgressHandler(ButtonCircularProgressBar bar)
  {
    this.bar = bar;
  }

  @Override
  public void handleMessage(Message msg)
  {
    // The bar shows the value the message was sent with, not the field, which has already moved
    // on.
    this.bar.progressBar.setProgress(msg.arg1);
    switch (msg.what)
    {
    case 1:
      // The step happens after the check, so the last counting message carries 101. Handling that
      // message takes the finish branch below.
      if (this.bar.progress <= 100)
      {
        // One step per message, stepDelay ms apart.
        this.bar.progress = (1 + this.bar.progress);
        this.bar.message = this.bar.handler.obtainMessage(1, this.bar.progress, 0);
        // All three branches post the same next step. They differ only in the side effect fired at
        // 25 or 75.
        if (this.bar.progress < 50)
        {
          this.bar.handler.sendMessageDelayed(this.bar.message, this.bar.stepDelay);
          // At 25 the layout starts swinging around discount; at 75 it is told to finish.
          if (this.bar.progress == 25)
            this.bar.magicLayout.setValuePendulum(this.bar.discount);
          break;
        }
        if (this.bar.progress < 75)
        {
          this.bar.handler.sendMessageDelayed(this.bar.message, this.bar.stepDelay);
          break;
        }
        this.bar.handler.sendMessageDelayed(this.bar.message, this.bar.stepDelay);
        if (this.bar.progress == 75)
          this.bar.magicLayout.finish();
        break;
      }
      // Progress finished: reset and deliver the result
      this.bar.progress = 0;
      if (this.bar.remainingCount != null)
        this.bar.setPrizeValue(this.bar.discount, this.bar.remainingCount.intValue());
      // The result is delivered only when the callback, remainingCount and leastDiscount are all
      // set. Only then is the gift image hidden, the tip flag stored and ready set.
      if ((this.bar.callBack != null) && (this.bar.remainingCount != null) && (this.bar.leastDiscount != null))
      {
        this.bar.giftImage.setVisibility(View.GONE);
        AppPrefs.setIndexCountTip(this.bar.getContext(), true);
        this.bar.ready = true;
        this.bar.callBack.onDrawResult(this.bar.leastDiscount, this.bar.remainingCount, this.bar.discount, this.bar.isLeastDiscount, this.bar.timestamp, this.bar.surprise,this.bar.topLogoInfo,this.bar.savedHbMoney,this.bar.isUsed,this.bar.prizeTip);
      }
      break;
    case 2:
      // Counting down stops on reaching 0 or as soon as pressing becomes true again.
      if ((!this.bar.pressing) && (this.bar.progress > 0))
      {
        this.bar.progress = (-1 + this.bar.progress);
        this.bar.message = this.bar.handler.obtainMessage(2, this.bar.progress, 0);
        this.bar.handler.sendMessageDelayed(this.bar.message, this.bar.stepDelay);
      }
      break;
    default:
      break;
    }
    super.handleMessage(msg);
  }
}
