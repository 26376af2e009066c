/*
 * Pager adapter for ShopPreViewAct's image preview, with one page per URL in imageUrls. Each page
 * inflates a PhotoView whose taps go to the activity. ImageLoader then loads that page's URL with
 * the activity's display options, while an ImageLoadProgressListener shows and hides the page's
 * spinner.
 */
package com.cytevik.living.act.buy;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.cytevik.living.R;
import com.cytevik.living.widget.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class ShopPreviewPagerAdapter extends PagerAdapter {

	final ShopPreViewAct act;
	private List<String> imageUrls;
	private LayoutInflater inflater;

	public ShopPreviewPagerAdapter(ShopPreViewAct act, List images) {
		this.act = act;
		this.imageUrls = images;
		inflater = act.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		return inflatePage(view, position);
	}

	public View inflatePage(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.ennd_image_preview_item,
				container, false);
		PhotoView imageView = (PhotoView) view.findViewById(R.id.image);
		imageView.setOnOutsideTapListener(act);
		imageView.setOnViewTapListener(act);

		final ProgressBar spinner = (ProgressBar) view
				.findViewById(R.id.progressBar);

		ImageLoader.getInstance().displayImage(imageUrls.get(position),
				imageView, act.displayOptions,
				new ImageLoadProgressListener(this, spinner));

		// Index 0 puts the new page first among the container's children. The page view itself is
		// the key returned here, which is why isViewFromObject matches by identity.
		container.addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(((View) object));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
