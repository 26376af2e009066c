/*
 * Decodes a photo off the main thread, rotates it if asked, and saves a compressed copy in the
 * temp directory. Back on the main thread, it adds the saved file's Uri to the activity's picture
 * list. The background step sets photoUri and photoPath, and onPhotoSaved reads photoPath
 * afterwards, so a failed content lookup leaves photoPath null and nothing is added.
 */
package com.cytevik.living.act;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.cytevik.living.util.ImageUtils;

import java.io.File;

class SavePhotoTask extends AsyncTask<String, Integer, String> {
	final BaseMultiPhotoAct activity;
	
	Uri photoUri;
	String photoPath;
	
	SavePhotoTask(BaseMultiPhotoAct activity) {
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(String... params) {
		return compressPhoto(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onPhotoSaved(result);
	}

	/**
	 * args[0] is the source Uri string, args[1] a rotation parsed as an int, and args[2] the file
	 * name placed under the temp directory.
	 */
	protected String compressPhoto(String... args) {
		Bitmap bitmap = null;

		photoUri = Uri.parse(args[0]);
		photoPath = ImageUtils.getTmpDir() + File.separator + args[2];

		if (photoUri.getScheme().equals("content")) {
			try {
				String realPath = ImageUtils.getRealPathFromUri(photoUri,
						activity);
				// Both branches decode with 2. If the content lookup fails, nothing is saved.
				bitmap = ImageUtils.decodeBitmapFile(realPath, 2);

			} catch (Exception e) {
				e.printStackTrace();
				photoPath = null;
				return null;
			}
		} else {
			String path = photoUri.getPath();
			bitmap = ImageUtils.decodeBitmapFile(photoUri.getPath(), 2);
		}
		// A rotation of "0" skips rotateBitmap, while for example "90" rotates the bitmap before
		// it is saved.
		if (Integer.parseInt(args[1]) != 0) {
			bitmap = ImageUtils.rotateBitmap(bitmap, Integer.parseInt(args[1]));
		}
		ImageUtils.saveBitmap(bitmap, photoPath, 50);
		if (bitmap != null) {
			bitmap.recycle();
		}

		return photoPath;
	}

	protected void onPhotoSaved(String result) {
		super.onPostExecute(result);
		activity.dismissProgress();
		if (photoPath != null) {
			activity.savedPhotoUri = Uri.fromFile(new File(photoPath));
			activity.picPaths.add(activity.savedPhotoUri.toString());
			activity.adapter.notifyDataSetChanged();

			// The count is the getMaxPhotoCount value minus photos now held, so it drops by one
			// per save.
			if (activity.countListener != null) {
				activity.countListener.onCountChanged(activity.getMaxPhotoCount()
						- activity.getPicPaths().size());
			}
		}
	}
}
