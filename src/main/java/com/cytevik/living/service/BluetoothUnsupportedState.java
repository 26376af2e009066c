/*
 * Door state for devices with no Bluetooth adapter. Start and stop do nothing. Each open attempt
 * shows a dialog over the MainActGroup instance that can be dismissed, and saves a DoorOpenLog
 * with status 3 through the service.
 */
package com.cytevik.living.service;

import android.app.Dialog;

import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.entity.accesscontrol.DoorOpenLog;
import com.cytevik.living.widget.DialogUtils;

import java.util.Date;

public final class BluetoothUnsupportedState extends DoorState {
   public BluetoothUnsupportedState() {
   }

   @Override
   public void start() {
   }

   @Override
   public void stop() {
   }

   @Override
   public void open() {
      Dialog dialog = DialogUtils.createDialogWithStyle(MainActGroup.getInstance(), 2130903244, 2131427397);
      dialog.getWindow().setType(dialog.getWindow().getAttributes().type | 2003);
      dialog.show();
      // The view is looked up in the decor view only after show(), and clicking it just dismisses
      // the dialog through DismissDialogListener.
      dialog.getWindow().getDecorView().findViewById(2131165547).setOnClickListener(new DismissDialogListener(this, dialog));
      // A log entry is saved on every open attempt, stamped with the current time in DoorOpenLog's
      // own format.
      DoorOpenLog openLog = new DoorOpenLog();
      openLog.setOpenStatus(3);
      openLog.setOpenTime(DoorOpenLog.convertTime(new Date()));
      this.service.saveOpenLog(openLog);
   }
}
