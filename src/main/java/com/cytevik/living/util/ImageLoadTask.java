/*
 * On a background thread, decodes an image from a content or file URI at half size, rotates it and
 * writes it as a quality-60 JPEG into the tmp directory, then returns that path. The arguments are
 * positional: the URI string, the rotation in degrees as an integer string, and the output file
 * name.
 */
package com.cytevik.living.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

/**
 * 根据图片资源Uri拷贝其到sdcard上,根据更改其图片文件的PATH
 */
public abstract class ImageLoadTask extends AsyncTask<String, Void, Object> {

	private Activity activity;
	String cachePath;
	Uri uri;

	@Override
	protected Object doInBackground(String... args) {
		return loadImage(args);
	}

	public ImageLoadTask(Activity activity) {
		this.activity = activity;
	}

	protected String loadImage(String... args) {

		uri = Uri.parse(args[0]);
		cachePath = ImageUtils.getTmpDir() + File.separator + args[2];
		Bitmap bitmap = null;
		if (uri.getScheme().equals("content")) {
			try {
				bitmap = ImageUtils.decodeBitmapFile(
						ImageUtils.getRealPathFromUri(uri, activity), 2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			uri.getPath();
			bitmap = ImageUtils.decodeBitmapFile(uri.getPath(), 2);
		}

		// A value such as "90" rotates the bitmap, while "0" keeps it as decoded.
		if (Integer.parseInt(args[1]) != 0)
			bitmap = ImageUtils.rotateBitmap(bitmap, Integer.parseInt(args[1]));
		ImageUtils.saveBitmap(bitmap, cachePath, 60);
		if (bitmap != null) {
			// The bitmap is recycled after saving, because the result is the returned path and not
			// the bitmap.
			bitmap.recycle();
		}

		return cachePath;
	}

}
