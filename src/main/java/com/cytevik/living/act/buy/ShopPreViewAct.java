/*
 * Full-screen image preview that pages through the image URLs passed in the pics extra, starting
 * at the num index. The title shows the 1-based position and is updated as pages change. Depending
 * on intent flags, the action button either returns the current URL to the caller for deletion or
 * copies the image's disk-cache file into the collection directory. View taps and outside taps
 * reported to this activity close it with a zoom exit animation.
 */
package com.cytevik.living.act.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.util.DigestUtil;
import com.cytevik.living.util.ImageUtils;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.photoview.OutsideTapListener;
import com.cytevik.living.widget.photoview.ViewTapListener;

import java.io.File;
import java.util.List;

/**
 * 功能:商品预览页
 */
public class ShopPreViewAct extends BasePhotoAct implements ViewPager.OnPageChangeListener, View.OnClickListener,ViewTapListener,OutsideTapListener {

	/**
	 * Index of the page on screen; onClick uses it to pick the URL to delete or save.
	 */
	private int position;
	private ViewPager viewPager;
	private List<String> pics;
	DisplayImageOptions displayOptions;
	private boolean showDelete;
	private boolean showDownload;
	private RelativeLayout bottomLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shoppreview);
		super.onCreate(savedInstanceState);
		// Pairs with the zoom_exit animation played in finish.
		overridePendingTransition(R.anim.zoom_enter, 0);
		// Images are cached in memory and on disk; the disk cache is what the save action copies
		// from.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.mipmap.default_pic)
				.showImageForEmptyUri(R.mipmap.default_pic)
				.showImageOnFail(R.mipmap.default_pic).build();
		Intent intent = getIntent();
		pics = intent.getStringArrayListExtra("pics");
		// num defaults to 0, the first picture.
		position = intent.getIntExtra("num", 0);
		showDelete = getIntent().getBooleanExtra("showRight", false);
		if (showDelete) {
			setActionText("删除");
			actionButton.setOnClickListener(this);
		}
		showDownload = getIntent().getBooleanExtra("showDownload", false);
		if (showDownload) {
			setActionText("保存");
			actionButton.setOnClickListener(this);
		}
		// Example: num 0 with three pictures shows 图片预览(1/3).
		titleView.setText("图片预览(" + (position + 1) + "/" + pics.size() + ")");
		viewPager.setAdapter(new ShopPreviewPagerAdapter(this, pics));
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(this);

	}

	@Override
	protected void initViews() {
		super.initViews();
		bottomLayout = (RelativeLayout) findViewById(R.id.base_bottomlayout);
		viewPager = (ViewPager) findViewById(R.id.shopPreView_viewpager);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		this.position = position;
		titleView.setText("图片预览(" + (this.position + 1) + "/" + pics.size() + ")");
	}

	@Override
	public void onClick(View v) {
		String delUrl = pics.get(position);
		if (showDelete) {
			Intent intent = new Intent();
			intent.putExtra("delUrl", delUrl);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
		if (showDownload) {

			// Only an image already in the disk cache can be saved; the copy is named from
			// DigestUtil's digest of the cache file path with a .jpg suffix.
			File file = ImageLoader.getInstance().getDiskCache().get(delUrl);
			if (file.exists()) {
				boolean success = ImageUtils.copyFile(
						file.getPath(),
						ImageUtils.getCollectionDir() + File.separator
								+ DigestUtil.digest(file.getPath().getBytes())
								+ ".jpg");
				if (success) {
					ToastUtils.showToast(this, "图片保存在"+ImageUtils.getCollectionDir()+"/下");
				} else {
					ToastUtils.showToast(this, "图片保存失败");
				}
			} else {
				ToastUtils.showToast(this, "图片下载失败,无法保存");
			}

		}
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		finish();
	}

	@Override
	public void onOutsideTap(View view, float x, float y) {
		finish();
	}

	/**
	 * Overridden so any close of this screen, including taps and the delete result, plays the zoom
	 * exit animation.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.zoom_exit);
	}

}
