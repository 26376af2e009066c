/*
 * Feeds a ViewPager one center-cropped ImageView per URL, loaded through the shared Universal
 * Image Loader instance, and gives each page a click listener that carries that page's URL.
 */
package com.cytevik.living.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImgAdapter extends PagerAdapter {
	private List<String> imageUrls;
	Context context;

	public ImgAdapter(Context context, List<String> imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object returned by instantiateItem is the view itself, so an identity check is
		// enough here and destroyItem can cast it back to a View.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView photoView = new ImageView(container.getContext());
		photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		final String url = imageUrls.get(position);
		photoView.setOnClickListener(new ImgClickListener(this,url));

		ImageLoader.getInstance().displayImage(imageUrls.get(position), photoView);

		// Each page fills the pager in both directions.
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return photoView;
	}

}
