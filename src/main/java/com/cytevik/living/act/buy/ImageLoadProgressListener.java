package com.cytevik.living.act.buy;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Drives one page's spinner. It is shown while loading and hidden when loading completes or fails.
 */
class ImageLoadProgressListener extends SimpleImageLoadingListener {
	final ShopPreviewPagerAdapter adapter;
	private final ProgressBar progressBar;

	ImageLoadProgressListener(ShopPreviewPagerAdapter adapter,
			ProgressBar progressBar) {
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed load hides the spinner.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
}
