/*
 * Handles the update dialog's background-download button: it starts VersionService with the owning
 * UpdateDownloader's context and then dismisses the dialog.
 */
package com.cytevik.living.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.cytevik.living.service.VersionService;

class BackgroundDownloadListener implements DialogInterface.OnClickListener {

	final UpdateDownloader owner;

	BackgroundDownloadListener(UpdateDownloader updateDownloader) {
		owner = updateDownloader;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.context, VersionService.class);
		owner.context.startService(intent);
		dialog.dismiss();
	}
}
