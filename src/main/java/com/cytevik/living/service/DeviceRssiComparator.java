package com.cytevik.living.service;

import java.util.Comparator;

class DeviceRssiComparator implements Comparator {
   final OpeningState openingState;

   DeviceRssiComparator(OpeningState openingState) {
      this.openingState = openingState;
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareEntries((cn.com.reformer.rfBleService.a_2)first, (cn.com.reformer.rfBleService.a_2)second);
   }

   // 按字段 c 比较，为 null 的一方按 0 计算
   public int compareEntries(cn.com.reformer.rfBleService.a_2 first, cn.com.reformer.rfBleService.a_2 second) {
      int result;
      if(first != null && second != null) {
         result = first.c - second.c;
      } else if(first != null && second == null) {
         result = first.c;
      } else if(first == null && second != null) {
         result = -second.c;
      } else {
         result = 0;
      }

      return result;
   }
}
