/*
 * Binds rows that each show up to two recommended shops side by side, with an add-to-cart button
 * and a detail tap for each. The first shop is always read, so every item's shop list must hold at
 * least one entry. A one-shop row keeps the second slot's space but hides it. The first row also
 * shows an extra header view that later rows replace with a left margin.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.FamilyLikeHoriItem;
import com.cytevik.living.entity.buy.Shop;

import java.util.List;

public class FamilyLikeAdapter extends ListDataAdapter<FamilyLikeHoriItem> {

	Context context;
	
	private DisplayImageOptions imageOptions;

	public FamilyLikeAdapter(Context context, List<FamilyLikeHoriItem> list) {
		super(context, R.layout.family_recommend_item, list);
		this.context = context;

		// The stub drawable covers loading, an empty URL and a failed load, so a row never shows a
		// blank image.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).build();
	}

	@Override
	protected void convert(ViewHolder holder, FamilyLikeHoriItem item, int position) {
		List<Shop> shopList = item.getShopList();
		
		// get(0) runs with no size check; an empty shop list throws IndexOutOfBoundsException
		// here.
		holder.setImageUrl(R.id.likes_first_item_icon, shopList.get(0).getPicBase(),imageOptions)
				.setText(R.id.likes_first_item_name,shopList.get(0).getName())
				.setText(R.id.likes_first_item_price, "￥"+shopList.get(0).getPriceOnShelf());
		
		LinearLayout secLay = holder.findViewById(R.id.likes_sec_item);
		// INVISIBLE rather than GONE keeps the first item at the same width whether or not a
		// second one is present.
		if (shopList.size()==1) {
			secLay.setVisibility(View.INVISIBLE);
		}else {
			secLay.setVisibility(View.VISIBLE);
			// The second image loads through loadImage without this adapter's display options, so
			// it lacks the stub placeholders the first image has.
			holder.loadImage(R.id.likes_sec_item_icon, shopList.get(1).getPicBase());
			holder.setText(R.id.likes_sec_item_name,shopList.get(1).getName())
			.setText(R.id.likes_sec_item_price, "￥"+shopList.get(1).getPriceOnShelf());
			
		}
		
		// Both cart listeners are attached even when the second slot is hidden; they receive the
		// whole row item rather than one shop.
		holder.setOnClickListener(R.id.likes_first_item_cart,new AddFirstShopToCartListener(this, item));
		holder.setOnClickListener(R.id.likes_sec_item_cart,new AddSecondShopToCartListener(this, item));
		
		//点击商品,进入到商品详情
		holder.setOnClickListener(R.id.likes_first_item, new FirstShopClickListener(this, shopList));
		holder.setOnClickListener(R.id.likes_sec_item, new SecondShopClickListener(this,shopList));
		
		// Only position 0 carries the header view; every other row shows the margin spacer
		// instead.
		if (position==0) {
			holder.setVisible(R.id.activity_fit_combine, true);
			holder.setVisible(R.id.cart_evenly_margin_left, false);
		}else {
			holder.setVisible(R.id.activity_fit_combine, false);
			holder.setVisible(R.id.cart_evenly_margin_left, true);
		}
	}

}
