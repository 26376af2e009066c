/*
 * Binds shop list rows with name, shelf price and image, plus a badge whose picture depends on the
 * shop's supply type.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.Shop;

import java.util.List;

public class ShopListAdapter extends ListDataAdapter<Shop> {
	private DisplayImageOptions imageOptions;
	
	public ShopListAdapter(Context context, List<Shop> shops) {
		super(context, R.layout.shop_list_item, shops);
		// The default_aspect image covers loading, an empty URL and failed loads, and images are
		// cached in memory and on disk.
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
		holder.setText(R.id.shop_name, item.getName())
			  .setText(R.id.shop_price, "￥" + item.getPriceOnShelf())
			  .setImageUrl(R.id.shop_img, item.getPicBase(), imageOptions);
		// Type 1 hides the badge, and types 2 and 3 show different badge images. Any other value
		// leaves the badge's visibility and image as they were.
		if(item.getSupplyType() == 1){
			holder.setVisible(R.id.supply_type_iv,false);
		} else if (item.getSupplyType() == 2){
			holder.setVisible(R.id.supply_type_iv,true);
			holder.setImageResource(R.id.supply_type_iv,R.drawable.daigou);
		} else if (item.getSupplyType() == 3){
			holder.setVisible(R.id.supply_type_iv,true);
			holder.setImageResource(R.id.supply_type_iv,R.drawable.zhangai);
		}
	}
}
