/*
 * One shared HTTP client serves every call, and its interceptor is given this manager so it can
 * read deviceId. deviceId is read once, when the manager is built. Each download runs on a new
 * thread and streams the body to the file. Progress, success and failure are posted to a
 * main-looper handler, so the callback never runs on the download thread.
 */
package com.cytevik.living.util;

import android.os.Handler;
import android.os.Looper;

import com.cytevik.living.HynApplication;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads a file (the update apk) to a path on its own thread, with the app's headers
 * (DownloadHeaderInterceptor). The callback hears the progress and the end on the main thread.
 */
public class DownloadManager {

	String deviceId = AppUtils.getDeviceInfo(HynApplication.getInstance());

	private final DefaultHttpClient httpClient = new DefaultHttpClient();

	private final Handler handler = new Handler(Looper.getMainLooper());

	DownloadManager() {
		httpClient.addRequestInterceptor(new DownloadHeaderInterceptor(this));
	}

	public static DownloadManager getInstance() {
		return DeviceInfoHolder.instance;
	}

	public void download(final String url, final String savePath, final ResponseCallback<File> callback) {
		new Thread() {
			@Override
			public void run() {
				final File file = new File(savePath);
				try {
					file.getParentFile().mkdirs();
					HttpResponse response = httpClient.execute(new HttpGet(url));
					// Integer division keeps only the status class: 404 / 100 = 4. Any status
					// outside 200-299 is thrown as an IOException so it takes the same failure
					// path as a connection error.
					if (response.getStatusLine().getStatusCode() / 100 != 2) {
						throw new java.io.IOException(response.getStatusLine().toString());
					}
					HttpEntity entity = response.getEntity();
					// This is negative when the server sends no length. In that case no progress
					// is posted, only the final success.
					final long total = entity.getContentLength();
					InputStream in = entity.getContent();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					long done = 0;
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						done += n;
						// The posted runnable runs later, after done has moved on, so it needs
						// this fixed copy.
						final long current = done;
						// Progress is posted after every read of up to 8192 bytes, which can mean
						// many main-thread messages for a large file.
						if (total > 0) {
							handler.post(new Runnable() {
								public void run() {
									callback.onLoading(total, current, true);
								}
							});
						}
					}
					out.close();
					in.close();
					handler.post(new Runnable() {
						public void run() {
							callback.onSuccess(new HttpResponse2<File>(file));
						}
					});
				} catch (final Exception e) {
					// Every exception, including the thrown status line, ends in exactly one
					// onFailure with that exception's message.
					handler.post(new Runnable() {
						public void run() {
							callback.onFailure(new RequestError(e), e.getMessage());
						}
					});
				}
			}
		}.start();
	}
}
