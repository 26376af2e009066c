/*
 * Caches a goods cell's title, price and image views in the cell's tag.
 */
package com.cytevik.living.adapter.integral;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商品数据持有者
 * 
 */
class ShopViewHolder {
	TextView title;
	TextView price;
	ImageView image;
}
