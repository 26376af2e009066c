/*
 * Binds the shops of one home-page category with image, short name, shelf price and saving. The
 * last row adds a "more" link that opens the category's full list through a
 * MoreProductClickListener. The context and indexType fields are package-visible so that listener
 * can read them.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.buy.ShopIndexType;

import java.util.List;

public class ShopIndexAdapter extends ListDataAdapter<Shop> {
	private DisplayImageOptions imageOptions;
	Context context;
	ShopIndexType indexType;


	public ShopIndexAdapter(Context context, List<Shop> shops,ShopIndexType indexType) {
		super(context, R.layout.shop_index_item, shops);
		this.context = context;
		// Loading, empty-URL and failed images all fall back to default_aspect, and images are
		// cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnLoading(R.drawable.default_aspect)
				.showImageForEmptyUri(R.drawable.default_aspect)
				.showImageOnFail(R.drawable.default_aspect)
				.build();
		this.indexType = indexType;
	}

	@Override
	protected void convert(ViewHolder holder, Shop item, int position) {
		holder.setImageUrl(R.id.shop_icon, item.getPicBase(),imageOptions);
		holder.setText(R.id.shop_name, item.getNameMini())
				.setText(R.id.shop_price, "￥" + item.getPriceOnShelf())
				.setText(R.id.shop_saving, "省" + item.getSavePrice());
		// Only the last row, where position equals the item count minus one, shows the link; with
		// five shops that is position 4.
		if(position == this.getItems().size() - 1){
			holder.setVisible(R.id.more_tv, true);
		}else{
			holder.setVisible(R.id.more_tv, false);
		}
		// Every row gets the listener, but only the last row's link is visible to tap.
		holder.setOnClickListener(R.id.more_tv, new MoreProductClickListener(this));
	}
}
