/*
 * Main-thread half of a progress loop for VersionService's download. Each message reads the shared
 * UpdateDownloader.progress and pushes any increase to the service. It then starts a
 * VersionUpdateThread that sends the next message, and this repeats until progress exceeds 99.
 */
package com.cytevik.living.service;

import android.os.Handler;
import android.os.Message;

import com.cytevik.living.util.UpdateDownloader;

class VersionUpdateHandler extends Handler {
   final VersionService service;

   VersionUpdateHandler(VersionService service) {
      this.service = service;
   }

   @Override
   public void handleMessage(Message message) {
      // 下载完成后取消通知并停止服务，否则刷新进度并继续轮询
      if(UpdateDownloader.progress > 99) {
         this.service.notificationManager.cancel(0);
         this.service.stopSelf();
      } else {
         if(UpdateDownloader.progress > this.service.lastProgress) {
            this.service.updateProgress(UpdateDownloader.progress);
         }

         (new VersionUpdateThread(this)).start();
         // Recorded after the comparison, so only increases are shown: 40 followed by 40 gives one
         // update.
         this.service.lastProgress = UpdateDownloader.progress;
      }

   }
}
