/*
 * Runs an update download with a progress dialog. startDownload shows a dialog that cannot be
 * cancelled, then asks DownloadManager to write the file. DownloadCallback reports progress,
 * completion and failure through sendMessage, and DownloadHandler reads the package-private fields
 * to update or close the dialog. startDownload assigns the dialog and views before calling
 * download, so they are set by the time messages arrive.
 */
package com.cytevik.living.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytevik.living.R;

import java.io.File;

public class UpdateDownloader {

	String savePath;
	Dialog progressDialog;

	ProgressBar progressBar;
	TextView progressText;

	public static int progress;
	Context context;

	private String downloadUrl;
	/**
	 * Created along with the instance, so the handler binds to the Looper of the thread
	 * constructing UpdateDownloader, and that thread must have a Looper.
	 */
	private Handler handler = new DownloadHandler(this);

	public UpdateDownloader(Context context, String versionName, String url) {
		super();
		this.context = context;
		// The file name is the version name itself, placed in the APK directory with no extension
		// added.
		this.savePath = ImageUtils.getApkDir() + File.separator + versionName;
		this.downloadUrl = url;
	}

	public void startDownload() {

		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_download,
		        null);

		progressBar = (ProgressBar) layout.findViewById(R.id.pb_download_progressbar);
		progressText = (TextView) layout.findViewById(R.id.tv_download_text);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(layout);
		builder.setTitle(context.getResources().getString(R.string.update_version_text));

		builder.setNegativeButton(context.getResources().getString(R.string.update_downloadbackground_text),
		        new BackgroundDownloadListener(this));
		builder.setCancelable(false);

		progressDialog = builder.show();
		DownloadManager.getInstance().download(downloadUrl, savePath, new DownloadCallback(this));
	}

	final void sendMessage(int what, int arg1) {
		Message message = handler.obtainMessage();
		message.what = what;
		message.arg1 = arg1;
		message.sendToTarget();
	}
}
