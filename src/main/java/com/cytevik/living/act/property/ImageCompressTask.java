package com.cytevik.living.act.property;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.util.ImageUtils;

import java.io.File;

class ImageCompressTask extends AsyncTask<String, Void, String> {
	final CheckDoorplateAct act;
	Uri sourceUri;
	String destPath;// 目标位置

	
	ImageCompressTask(CheckDoorplateAct act) {
		this.act = act;
	}

	@Override
	protected String doInBackground(String... params) {
		return compressImage(params);
	}

	/**
	 * params[0] is the source URI, params[1] a rotation passed to rotateBitmap, and params[2] the
	 * file name inside the tmp dir.
	 */
	protected String compressImage(String... params) {
		sourceUri = Uri.parse(params[0]);
		
		Bitmap btp = null;
		destPath = ImageUtils.getTmpDir() + File.separator + params[2];
		// The source URI must carry a scheme. Content URIs are resolved to a file path first, and
		// any failure ends the task without a result.
		if (sourceUri.getScheme().equals("content")) {// 通过相册选取的图片
			try {
				String path = ImageUtils.getRealPathFromUri(sourceUri, act);
				btp = ImageUtils.decodeBitmapFile(path, 2);
			} catch (Exception e) {
				e.printStackTrace();
				destPath = null;
				return null;
			}
		} else {// 直接通过相机拍摄的图片
			String path = sourceUri.getPath();
			btp = ImageUtils.decodeBitmapFile(sourceUri.getPath(), 2);
		}

		// params[1] must be an integer string. A value of 0 skips rotation.
		if (Integer.parseInt(params[1]) != 0) {
			btp = ImageUtils.rotateBitmap(btp, Integer.parseInt(params[1]));
		}

		// Saved at quality 60. The bitmap is recycled only after saving.
		ImageUtils.saveBitmap(btp, destPath, 60);

		if (btp != null) {
			btp.recycle();
		}

		return destPath;
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);

	}

	protected void handleResult(String result) {
		super.onPostExecute(result);

		// destPath is set in the background step, so the preview updates after every run that
		// produced a file.
		if (destPath != null) {
			act.previewImage.setVisibility(View.VISIBLE);

			act.imageUri = Uri.fromFile(new File(destPath));
			
			// 加载本地图片显示在UI上
			ImageLoader.getInstance().loadImage(act.imageUri.toString(), new ImageLoadListener(this));
		}
		// The loading dialog is dismissed whether or not a preview was set.
		act.dismissLoadingDialog();
	}
	
}
