/*
 * Relays download events to the owning UpdateDownloader as handler messages. It sends 1 with a
 * 0–100 integer percent on progress, 2 on success and -1 on failure, and DownloadHandler turns
 * these into dialog updates.
 */
package com.cytevik.living.util;

import java.io.File;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

class DownloadCallback extends ResponseCallback<File> {

	final UpdateDownloader owner;

	DownloadCallback(UpdateDownloader updateDownloader) {
		owner = updateDownloader;
	}

	@Override
	public void onSuccess(HttpResponse2<File> response) {
		owner.sendMessage(2, 0);
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		owner.sendMessage(-1, 0);
	}

	@Override
	public void onLoading(long totalSize, long currentSize, boolean isDownloading) {
		super.onLoading(totalSize, currentSize, isDownloading);
		owner.sendMessage(1, (int) (currentSize * 100 / totalSize));
	}
}
