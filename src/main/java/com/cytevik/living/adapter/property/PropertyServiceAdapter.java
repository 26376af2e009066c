/*
 * Binds each property service to a row with a title, a description and an icon loaded from its
 * URL. On the last row the bottom line is made invisible, keeping its space, and on every other
 * row it is visible.
 */
package com.cytevik.living.adapter.property;

import android.content.Context;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.property.PropertyService;

import java.util.List;

public class PropertyServiceAdapter extends ListDataAdapter<PropertyService> {

	private Context context;
	
	public PropertyServiceAdapter(Context context, List<PropertyService> objects) {
		super(context, R.layout.zhwy_item, objects);
		this.context = context;
	}

	@Override
	protected void convert(ViewHolder holder, PropertyService t, int position) {
		holder.setText(R.id.service_title, t.getName()).setText(R.id.service_description, t.getDesc()).loadImage(R.id.service_icon, t.getIconUrl());
		// The else branch restores the line on recycled views that last showed the final row.
		if(position == getCount() - 1){
			holder.findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
		}else{
			holder.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
		}
	}

}
