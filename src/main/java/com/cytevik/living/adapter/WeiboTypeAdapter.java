/*
 * Binds each WeiboType to an icon-choice row, showing its type name and its icon.
 */
package com.cytevik.living.adapter;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.square.WeiboType;

import java.util.List;

public class WeiboTypeAdapter extends ListDataAdapter<WeiboType> {

	public WeiboTypeAdapter(Context context, List<WeiboType> data) {
		// Every row uses the fragment_square_choose_icon_item layout, and callers cannot pick
		// another.
		super(context, R.layout.fragment_square_choose_icon_item, data);
	}

	@Override
	protected void convert(ViewHolder holder, WeiboType data, int position) {
		// getTypeRes must be a drawable resource id, because it is passed to setImageResource.
		holder.setText(R.id.txt_name, data.getTypeName()).setImageResource(
				R.id.img_icon, data.getTypeRes());

	}

}
