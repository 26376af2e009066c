/*
 * Receives the result of loading the local preview image. Only a completed load does anything: it
 * puts the bitmap into previewImage, which ImageCompressTask has already made visible.
 */
package com.cytevik.living.act.property;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
	final ImageCompressTask task;

	ImageLoadListener(ImageCompressTask task) {
		this.task = task;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		task.act.previewImage.setImageBitmap(loadedImage);
	}

	/**
	 * A failed load leaves the preview visible but with no new bitmap.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
