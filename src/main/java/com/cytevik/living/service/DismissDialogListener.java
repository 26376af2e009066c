/*
 * Click listener made by BluetoothUnsupportedState that dismisses the dialog it was built with
 * whenever the bound view is clicked.
 */
package com.cytevik.living.service;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
   final BluetoothUnsupportedState state;
   private final Dialog dialog;

   DismissDialogListener(BluetoothUnsupportedState state, Dialog dialog) {
      this.state = state;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
