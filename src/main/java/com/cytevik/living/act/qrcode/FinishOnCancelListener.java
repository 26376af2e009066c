/*
 * Finishes the capture activity when the camera error dialog is cancelled, so closing it by back
 * or an outside tap also leaves the screen.
 */
package com.cytevik.living.act.qrcode;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
  final CaptureActivity activity;

  FinishOnCancelListener(CaptureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
	  activity.finish();
  }
}
