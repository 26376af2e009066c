/*
 * Binds cookbook type names and colors each one according to the selected map, which is keyed by
 * position.
 */
package com.cytevik.living.adapter.kitchen;

import android.content.Context;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.kitchen.CookbookType;

import java.util.HashMap;
import java.util.List;

public class CookbookTypeAdapter extends ListDataAdapter<CookbookType>{
	
	/**
	 * Held by reference, so changes the caller makes to the map show on the next bind.
	 */
	private final HashMap<Integer, Boolean> selected;
	private final Context ctx;
	public CookbookTypeAdapter(Context c, List<CookbookType> list, HashMap<Integer, Boolean> selected){
		super(c,R.layout.recipe_type_item,list);
		this.selected = selected;
		ctx = c;
	}
	@Override
	protected void convert(ViewHolder holder, CookbookType item, int position) {
		TextView type_tv = (TextView) holder.findViewById(R.id.recipeTypeId);
		type_tv.setText(item.getName());
		// The map needs an entry for every position, because get returns null for a missing key
		// and unboxing that null throws NullPointerException.
		if (selected.get(Integer.valueOf(position)))
			type_tv.setTextColor(ctx.getResources().getColor(R.color.text_green));
		else
			type_tv.setTextColor(ctx.getResources().getColor(R.color.light_green));
	}
}
