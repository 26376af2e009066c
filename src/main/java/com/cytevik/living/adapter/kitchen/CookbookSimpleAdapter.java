/*
 * Binds cookbooks to a simple cell with a name and an image. The image URL is built for a 126 by
 * 126 size through AppUtils.buildSizedImageUrl, as in the collected and picked cookbook rows.
 */
package com.cytevik.living.adapter.kitchen;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.util.AppUtils;

import java.util.List;

public class CookbookSimpleAdapter extends ListDataAdapter<Cookbook> {

	public CookbookSimpleAdapter(Context context, List<Cookbook> datas) {
		super(context, R.layout.cookbook_simple_item, datas);
	}

	@Override
	protected void convert(ViewHolder holder, Cookbook item, int position) {
		holder.setText(R.id.cookImgTitleID, item.getName());
		holder.loadImage(R.id.cookbookImgId,
				AppUtils.buildSizedImageUrl(item.getPicUrl(), 126, 126));
	}

}
