/*
 * Pages through a product's image URLs on PhysicalDetailAct. It creates one full-size ImageView
 * per page on demand and removes that view when the pager discards the page. Each page's click
 * goes to the activity as its View.OnClickListener.
 */
package com.cytevik.living.act.integral;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class ProductImagePagerAdapter extends PagerAdapter {

	final PhysicalDetailAct activity;
	private List<String> picUrls;
	
    public ProductImagePagerAdapter(PhysicalDetailAct activity, List<String> picUrls) {
    	this.activity = activity;
        this.picUrls = picUrls;
    }

	@Override
	public int getCount() {
		return picUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so an identity comparison
		// is enough.
		return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(container.getContext());
		// Center-crop fills the whole page and trims the image edges instead of leaving empty
		// bands.
		imageView.setScaleType(ScaleType.CENTER_CROP);
		imageView.setOnClickListener(activity);
		ImageLoader.getInstance().displayImage(picUrls.get(position), imageView);
		container.addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return imageView;
	}
	
}
