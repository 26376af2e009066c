/*
 * Binds each service type to a tile with its name and an icon loaded through Universal Image
 * Loader. One set of display options is built in the constructor and shared by all rows. It caches
 * images in memory and on disk, and it shows the default app color while loading, for an empty URI
 * and on failure.
 */
package com.cytevik.living.adapter.property;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.service.ServiceType;

import java.util.List;

public class ServiceTypeAdapter extends ListDataAdapter<ServiceType> {

	private DisplayImageOptions imageOptions;
	
	public ServiceTypeAdapter(Context context, List<ServiceType> objects) {
		super(context, R.layout.service_item, objects);
		imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageOnLoading(R.color.app_default)
			.showImageForEmptyUri(R.color.app_default)
			.showImageOnFail(R.color.app_default)
			.build();
	}

	@Override
	protected void convert(ViewHolder holder, ServiceType t, int position) {
		holder.setText(R.id.item_title, t.getName())
			.setImageUrl(R.id.item_image, t.getIconUrl(), imageOptions);
	}
	
}
