/*
 * Orders BleDevice objects by their rssi field for OpeningState, counting a null device as signal
 * 0.
 */
package com.cytevik.living.service;

import java.util.Comparator;

class DeviceRssiComparator implements Comparator {
   final OpeningState openingState;

   DeviceRssiComparator(OpeningState openingState) {
      this.openingState = openingState;
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareEntries((cn.com.reformer.rfBleService.BleDevice)first, (cn.com.reformer.rfBleService.BleDevice)second);
   }

   // 按字段 rssi 比较，为 null 的一方按 0 计算
   public int compareEntries(cn.com.reformer.rfBleService.BleDevice first, cn.com.reformer.rfBleService.BleDevice second) {
      int result;
      if(first != null && second != null) {
         // The result follows the rssi difference: -60 against -80 gives 20, so an ascending sort
         // puts the stronger signal after the weaker one.
         result = first.rssi - second.rssi;
      } else if(first != null && second == null) {
         // A null second device counts as 0: first rssi -70 gives -70, which sorts the device
         // before the null.
         result = first.rssi;
      } else if(first == null && second != null) {
         result = -second.rssi;
      } else {
         result = 0;
      }

      return result;
   }
}
