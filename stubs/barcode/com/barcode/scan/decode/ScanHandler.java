// Stand-in for the barcode scanner library's decoder. The camera sees the code whose text the
// system property stub.scan.text gives: once the camera is started (and again on restart) the
// handler hands that text to the capture screen's handleDecode(Result, Bundle) on the main
// thread. Without the property no code is seen. The screen is reached by reflection because the
// library does not know the app's classes.
package com.barcode.scan.decode;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.barcode.scan.camera.CameraController;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class ScanHandler extends Handler {

	private final Activity activity;

	public ScanHandler(Activity activity, CameraController camera, int formats) {
		super(Looper.getMainLooper());
		this.activity = activity;
		restart();
	}

	public void restart() {
		sendEmptyMessage(0);
	}

	public void quit() {
		removeMessages(0);
	}

	@Override
	public void handleMessage(Message msg) {
		String text = System.getProperty("stub.scan.text");
		if (text != null && text.length() > 0) {
			try {
				activity.getClass().getMethod("handleDecode", Result.class, Bundle.class)
						.invoke(activity, new Result(text, null, null, BarcodeFormat.QR_CODE), new Bundle());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
