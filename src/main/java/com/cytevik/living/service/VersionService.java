package com.cytevik.living.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.cytevik.living.R;
import com.cytevik.living.util.UpdateDownloader;

/**
 * Started when the user sends the update download to the background (UpdateDownloader): shows
 * its progress in a notification until it is done (VersionUpdateHandler), then stops.
 */
public class VersionService extends Service {

	NotificationManager notificationManager;
	Handler progressHandler = new VersionUpdateHandler(this);
	int lastProgress;
	// true while a progress check is on its way (VersionUpdateThread clears it)
	boolean updatePending;
	private Notification.Builder builder;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		builder = new Notification.Builder(this).setSmallIcon(R.drawable.icon_app)
				.setContentTitle(getString(R.string.update_version_text)).setOngoing(true);
		updateProgress(UpdateDownloader.progress);
		lastProgress = UpdateDownloader.progress;
		updatePending = true;
		progressHandler.sendEmptyMessageDelayed(0, 1000);
		return START_NOT_STICKY;
	}

	final void updateProgress(int progress) {
		builder.setProgress(100, progress, false)
				.setContentText(getString(R.string.update_downloading_text) + progress + "%");
		notificationManager.notify(0, builder.getNotification());
	}
}
