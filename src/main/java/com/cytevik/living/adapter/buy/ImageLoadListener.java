package com.cytevik.living.adapter.buy;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.entity.buy.Shop;

import java.util.List;

/**
 * A tap on a supplier's product count shows that supplier's products, with their pictures, in a
 * dialog.
 */
class ImageLoadListener implements View.OnClickListener {
	private final Context context;
	private final List<Shop> products;

	ImageLoadListener(Context context, List<Shop> products) {
		this.context = context;
		this.products = products;
	}

	@Override
	public void onClick(View v) {
		ListView list = new ListView(context);
		list.setAdapter(new OrderShopAdapter(context, R.layout.shop_order_item, products));
		new AlertDialog.Builder(context).setView(list).show();
	}
}
