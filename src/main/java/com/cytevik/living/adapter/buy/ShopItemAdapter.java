/*
 * Binds shop rows with image, full name and shelf price, using one set of image options for every
 * row.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.Shop;

import java.util.List;

public class ShopItemAdapter extends ListDataAdapter<Shop> {
	private DisplayImageOptions imageOptions;
	
	public ShopItemAdapter(Context context, List<Shop> shops) {
		super(context, R.layout.shop_item, shops);
		// Loading, empty-URL and failure cases all show default_aspect, and images are cached in
		// memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnLoading(R.drawable.default_aspect)
				.showImageForEmptyUri(R.drawable.default_aspect)
				.showImageOnFail(R.drawable.default_aspect)
				.build();
	}

	@Override
	protected void convert(ViewHolder holder, Shop item, int position) {
		holder.setImageUrl(R.id.shop_icon, item.getPicBase(),imageOptions);
		holder.setText(R.id.shop_name, item.getName())
			  .setText(R.id.shop_price, "￥" + item.getPriceOnShelf());

	}

}
