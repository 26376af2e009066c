/*
 * Shows shop goods as grid cells on top of GridRowAdapter. getItemView inflates or reuses a cell,
 * fills in the name, the formatted price and the image, and attaches a ShopClickListener that
 * opens the matching detail screen. A ShopViewHolder kept in the cell's tag caches the three child
 * views, so a reused cell skips the findViewById lookups.
 */
package com.cytevik.living.adapter.integral;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.adapter.GridRowAdapter;
import com.cytevik.living.entity.buy.Shop;

import java.util.List;

/**
 * 
 * 商品数据适配器
 * 
 */
public class ShopAdapter extends GridRowAdapter<Shop>{

	public ShopAdapter(Activity activity, List<Shop> items, Integer widthPixels) {
        super(activity, items, widthPixels);

    }

	@Override
	protected View getItemView(int pos, final Shop shop, View convertView) {
		ShopViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ShopViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_shop, null);
			viewholder.title = (TextView) convertView
					.findViewById(R.id.tv_item_title_);
			viewholder.price = (TextView) convertView
					.findViewById(R.id.tv_item_price);
			viewholder.image = (ImageView) convertView
					.findViewById(R.id.iv_item_image);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ShopViewHolder) convertView.getTag();
		}
		viewholder.title.setText(shop.getName());
		// formatPrice marks up the price text and Html.fromHtml renders it, so the colored part
		// shows as colored text.
		viewholder.price.setText(Html.fromHtml(formatPrice(shop
				.getPriceDiscountPointDesc())));
		ImageLoader.getInstance().displayImage(shop.getPicBaseMini(), viewholder.image);
		convertView.setOnClickListener(new ShopClickListener(this, shop));
		return convertView;
	}

	/**
	 * 格式化价格字符串
	 * 
	 * @param message
	 *            :要格式化的字符串
	 * @return 格式化完成后的字符串
	 */
	private String formatPrice(String message) {
		// Splits at the first "=" only. For example, "A=B=C" becomes a colored "A" followed by
		// "=B=C", and text without "=" is returned unchanged.
		if (message.contains("=")) {
			String[] Sp = message.split("=", 2);
			StringBuffer sb = new StringBuffer();
			sb.append("<font color='#232736'>" + Sp[0] + "</font>");
			sb.append("=");
			sb.append(Sp[1]);
			return sb.toString();
		}
		return message;
	}

}
