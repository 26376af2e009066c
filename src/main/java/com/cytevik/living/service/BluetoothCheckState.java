/*
 * Checks the default Bluetooth adapter when started and moves the owning service to the next door
 * state. If the radio is already on it binds the BLE service; otherwise it switches to an opening,
 * disabled or unsupported state. Stop does nothing, and an open request made meanwhile only shows
 * a toast.
 */
package com.cytevik.living.service;

import android.bluetooth.BluetoothAdapter;

import com.cytevik.living.util.ToastUtils;

public final class BluetoothCheckState extends DoorState {
   public BluetoothCheckState() {
   }

   @Override
   public void start() {
      BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
      if(adapter != null) {
         if(adapter.isEnabled()) {
            this.service.bindBleService();
         } else if(adapter.enable()) {
            this.service.setState(new BluetoothOpeningState());
         } else {
            this.service.setState(new BluetoothDisabledState());
         }
      } else {
         this.service.setState(new BluetoothUnsupportedState());
      }

   }

   @Override
   public void stop() {
   }

   @Override
   public void open() {
      ToastUtils.showToast(this.service, "初始化中");
   }
}
