/*
 * Binds shop rows showing the short name, with the header image background tinted in one colour
 * given at construction.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.widget.RoundedLayout;

import java.util.List;

public class ShopHeaderAdapter extends ListDataAdapter<Shop> {
	private int color;
	public ShopHeaderAdapter(Context context, List<Shop> shops, int color) {
		super(context, R.layout.shop_header_item, shops);
		this.color = color;
	}

	@Override
	protected void convert(ViewHolder holder, Shop item, int position) {
		holder.setText(R.id.shop_name, item.getNameMini());
		RoundedLayout rounded = (RoundedLayout) holder.findViewById(R.id.shop_icon_layout);
		// Every row gets the same colour, and the layout must hold a RoundedLayout at
		// shop_icon_layout for this cast to succeed.
		rounded.getHeaderIv().setBackgroundColor(color);
	}

}
