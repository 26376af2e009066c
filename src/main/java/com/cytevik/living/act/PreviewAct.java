/*
 * Full-screen preview of the image at the "url" extra, loaded with ImageLoader and reported to
 * PreviewImageLoadListener. A tap on the image or outside it closes the screen. When "showRight"
 * is true, a "删除" action is offered, which closes the screen with RESULT_OK for the caller. Every
 * close plays the slide-out animation because finish is overridden.
 */
package com.cytevik.living.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.widget.photoview.OutsideTapListener;
import com.cytevik.living.widget.photoview.PhotoViewAttacher;
import com.cytevik.living.widget.photoview.ViewTapListener;

public class PreviewAct extends BasePhotoAct implements View.OnClickListener,
		ViewTapListener, OutsideTapListener {
	ImageView imageView;

	ProgressBar progressBar;
	PhotoViewAttacher photoView;

	private String url;

	/**
	 * Defaults to false, so the delete action is hidden unless the caller asks for it.
	 */
	private boolean showRight;

	private DisplayImageOptions options;

	private RelativeLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_preview);
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.anim_left_in, 0);
		// Failed loads and empty URLs fall back to the preview placeholder image.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnFail(R.drawable.preview_image).showImageForEmptyUri(R.drawable.preview_image)
				.showImageOnFail(R.drawable.preview_image).build();
		url = getIntent().getStringExtra("url");
		showRight = getIntent().getBooleanExtra("showRight", false);
		if (showRight) {
			setActionText("删除");
			// The click listener is attached only when the delete action is shown.
			actionButton.setOnClickListener(this);
		}
		ImageLoader.getInstance().displayImage(url, imageView, options,
				new PreviewImageLoadListener(this));
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView.setText("图片预览");
		imageView = (ImageView) findViewById(R.id.full_image_view);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		progressBar = (ProgressBar) findViewById(R.id.loading_container);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void onViewTap(View view, float x, float y) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_action:
			// RESULT_OK tells the caller that delete was chosen; nothing is deleted here.
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	@Override
	public void onOutsideTap(View view, float x, float y) {
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// The exit animation is applied after super.finish, so every close path uses it.
		overridePendingTransition(0, R.anim.anim_right_out);
	}

}
