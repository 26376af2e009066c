/*
 * Door state that hands door opening to a verification screen. Start, stop and handleMessage do
 * nothing. Each open call launches DoorVerify1Splash, carrying the verification type and audit
 * reason given at construction.
 */
package com.cytevik.living.service;

import android.content.Intent;

import com.cytevik.living.act.accesscontrol.DoorVerify1Splash;
import com.cytevik.living.util.DoorVerifyType;

public final class DoorVerifyState extends DoorState {
   private final DoorVerifyType verifyType;
   private final String auditReason;

   public DoorVerifyState(DoorVerifyType verifyType, String auditReason) {
      this.verifyType = verifyType;
      this.auditReason = auditReason;
   }

   @Override
   public void start() {
   }

   @Override
   public void stop() {
   }

   @Override
   public void open() {
      Intent intent = new Intent(this.service, DoorVerify1Splash.class);
      // The launch goes through this.service rather than an activity, and starting an activity
      // from a non-activity context needs this flag.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("EnumDoorVerify", this.verifyType);
      intent.putExtra("audit_reason", this.auditReason);
      this.service.startActivity(intent);
   }

   @Override
   public void handleMessage(int first, int second) {
   }
}
