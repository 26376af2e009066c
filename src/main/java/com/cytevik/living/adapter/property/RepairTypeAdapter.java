/*
 * Binds each repair type to a service_center_item row, showing only its type name in the title
 * view; no other field of the type is displayed.
 */
package com.cytevik.living.adapter.property;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.property.RepairType;

import java.util.List;

public class RepairTypeAdapter extends ListDataAdapter<RepairType> {

	public RepairTypeAdapter(Context context, List<RepairType> objects) {
		super(context, R.layout.service_center_item, objects);
	}

	@Override
	protected void convert(ViewHolder holder, RepairType t, int position) {
		holder.setText(R.id.item_title, t.getTypeName());
	}
	
}
