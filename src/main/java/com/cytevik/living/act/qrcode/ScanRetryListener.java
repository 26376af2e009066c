/*
 * Negative button of the join dialog: it closes the dialog and calls restartPreview so scanning
 * resumes.
 */
package com.cytevik.living.act.qrcode;

import android.content.DialogInterface;

class ScanRetryListener implements DialogInterface.OnClickListener {
  final CaptureActivity activity;

  ScanRetryListener(CaptureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int i) {
    dialog.dismiss();
    activity.restartPreview();
  }
}
