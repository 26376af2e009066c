/*
 * Treats each string as an image URL and loads it into the photo view of a text_item row; nothing
 * else is bound.
 */
package com.cytevik.living.adapter.property;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;

import java.util.List;

public class TextItemAdapter extends ListDataAdapter<String> {

	public TextItemAdapter(Context context, List<String> objects) {
		super(context, R.layout.text_item, objects);
	}

	@Override
	protected void convert(ViewHolder holder, String t, int position) {
		holder.loadImage(R.id.photo, t);
	}

	
}
