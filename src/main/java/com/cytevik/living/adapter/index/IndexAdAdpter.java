/*
 * Feeds the index page's auto-scrolling ad pager with one image page per service type. Each page
 * loads the type's icon URL through Universal Image Loader and opens that type when the image is
 * tapped. Page views are recycled, and their image view is found again through the AdViewHolder
 * kept in the tag.
 */
package com.cytevik.living.adapter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.RecyclingPagerAdapter;
import com.cytevik.living.entity.service.ServiceType;

import java.util.List;

public class IndexAdAdpter extends RecyclingPagerAdapter {

	Context context;
	private DisplayImageOptions displayOptions;
	private List<ServiceType> serviceTypes;

	public IndexAdAdpter(Context context, List<ServiceType> serviceTypes) {
		this.context = context;
		this.serviceTypes = serviceTypes;
		// Images are cached in memory and on disk. The same drawable id is shown while an image
		// loads, when the URL is empty and when loading fails.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(2131230724).showImageForEmptyUri(2131230724)
				.showImageOnFail(2131230724).build();
	}

	@Override
	public int getCount() {
		return serviceTypes.size();
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		ServiceType serviceType = serviceTypes.get(position);
		AdViewHolder holder;
		if (view != null) {
			holder = (AdViewHolder) view.getTag();
		} else {
			holder = new AdViewHolder();
			view = LayoutInflater.from(context)
					.inflate(R.layout.ad_image, null);
			holder.image = (ImageView) view.findViewById(R.id.ad_iv);
			view.setTag(holder);
		}

		ImageLoader.getInstance().displayImage(serviceType.getIconUrl(), holder.image,
				displayOptions);
		// The listener is replaced on every bind, so a recycled page opens the service type it now
		// shows.
		holder.image.setOnClickListener(new ServiceTypeClickListener(this, serviceType));
		return view;
	}

}
