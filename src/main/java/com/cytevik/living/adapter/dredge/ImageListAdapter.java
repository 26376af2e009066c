/*
 * Shows one image per row, loading the URL that AppUtils.buildSizedImageUrl builds from the item
 * string with 150 and 150.
 */
package com.cytevik.living.adapter.dredge;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.util.AppUtils;

import java.util.List;

public class ImageListAdapter extends ListDataAdapter<String> {

	public ImageListAdapter(Context context,
		List<String> items) {
		super(context, 2130903329, items);
	}

	@Override
	protected void convert(ViewHolder holder, String item, int position) {
		holder.loadImage(R.id.item_image_iv, AppUtils.buildSizedImageUrl(item, 150, 150));
	}

}
