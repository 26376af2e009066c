/*
 * Worker started by VersionUpdateHandler. It clears the service's updatePending flag and sends a
 * fresh message through the service's progressHandler.
 */
package com.cytevik.living.service;

import android.os.Message;

class VersionUpdateThread extends Thread {
   final VersionUpdateHandler handler;

   VersionUpdateThread(VersionUpdateHandler handler) {
      this.handler = handler;
   }

   @Override
   public void run() {
      this.handler.service.updatePending = false;
      Message message = this.handler.service.progressHandler.obtainMessage();
      this.handler.service.progressHandler.sendMessage(message);
   }
}
