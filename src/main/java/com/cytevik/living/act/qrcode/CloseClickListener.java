/*
 * Finishes the capture activity when the camera error dialog's positive button is pressed,
 * whatever button index arrives.
 */
package com.cytevik.living.act.qrcode;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {
  final CaptureActivity activity;

  CloseClickListener(CaptureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int i) {
	  activity.finish();
  }
}
