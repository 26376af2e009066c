/*
 * Applies download events to the owning UpdateDownloader's dialog on the thread whose Looper
 * created this handler. Code 1 sets the bar and text to the arg1 percent. Code 2 closes the dialog
 * and starts ACTION_VIEW on the saved file with the APK MIME type. Code -1 closes the dialog and
 * shows an error toast.
 */
package com.cytevik.living.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.cytevik.living.R;

import java.io.File;

class DownloadHandler extends Handler {

	final UpdateDownloader owner;

	DownloadHandler(UpdateDownloader updateDownloader) {
		owner = updateDownloader;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		// 更新进度
		case 1:
			owner.progressBar.setProgress(msg.arg1);
			// progress is a static field, so the last percent is shared by every UpdateDownloader
			// instance.
			owner.progress = msg.arg1;
			owner.progressText.setText(owner.context.getResources().getString(
			        R.string.update_downloading_text)
			        + owner.progress + "%");
			break;

		// 下载完毕
		case 2:

			owner.progressDialog.dismiss();
			// 安装文件
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(owner.savePath)),
			        "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.context.startActivity(intent);

			break;
		// 下载失败
		case -1:
			owner.progressDialog.dismiss();
			ToastUtils.showToastById(owner.context, R.string.updateversion_error);
			break;
		}
		super.handleMessage(msg);
	}
}
