/*
 * Binds each downstairs shop row: logo, name, optional delivery time, distance, and a nested list
 * of its recommended products. A shop with no products shows a tip and hides the nested list. Two
 * listeners are attached per bind. A tap on the shop area opens its product list, and a tap on a
 * nested product goes to DownstairsItemClickListener. Both share this adapter's context.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.DownstairsShop;
import com.cytevik.living.widget.MyListView;

import java.util.List;

public class DownstairsShopAdapter extends ListDataAdapter<DownstairsShop> {

	Context context;
	private DisplayImageOptions imageOptions;
	public DownstairsShopAdapter(Context context, List<DownstairsShop> list) {
		super(context, R.layout.item_downstairs_shop_list, list);
		this.context = context;

		// Built once and reused for every row's logo; the loading drawable also stands in when the
		// URL is empty.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.img_loading).showImageOnLoading(R.drawable.img_loading).build();
	}

	@Override
	protected void convert(ViewHolder holder, DownstairsShop item, int position) {
		holder.setImageUrl(R.id.downstairs_shop_logo, item.getStorePic(),imageOptions);
		holder.setText(R.id.downstairs_shop_name, item.getStoreName());
		
		// The delivery time text and its layout go together, so a missing time hides the whole
		// layout rather than leaving an empty label.
		if (!TextUtils.isEmpty(item.getDeliveTime())) {
			holder.setText(R.id.downstairs_shop_distatce,item.getDeliveTime());
			holder.setVisible(R.id.delivery_cost_layout, true);
		}else {
			holder.setVisible(R.id.delivery_cost_layout, false);
		}
		
		// An empty distance clears the text view.
		if (!TextUtils.isEmpty(item.getDistanceStr())) {
			holder.setText(R.id.downstairs_shop_delivery,item.getDistanceStr());
		}else {
			holder.setText(R.id.downstairs_shop_delivery,"");
		}
		
		MyListView listView = holder.findViewById(R.id.shop_recom_listview);
		// A null list and an empty list are handled alike: the tip shows and the nested list is
		// gone.
		if (item.getEbuyProdForLstList()==null || item.getEbuyProdForLstList().size()==0) {
			holder.setVisible(R.id.shop_recom_tip, true);
			listView.setVisibility(View.GONE);
		}else {
			holder.setVisible(R.id.shop_recom_tip, false);
			listView.setVisibility(View.VISIBLE);
			// A fresh ShopItemAdapter is created on every bind, so a recycled row always shows the
			// current shop's products.
			listView.setAdapter(new ShopItemAdapter(context, item.getEbuyProdForLstList()), true);
		}

		holder.setOnClickListener(R.id.shop_recom_shop_view, new DownstairsShopClickListener(this,item));
		// New listeners are built on each bind so that a recycled row acts on the shop now bound
		// to it.
		listView.setOnCustomItemClickListener(0, new DownstairsItemClickListener(this,item));
	}
	
}
