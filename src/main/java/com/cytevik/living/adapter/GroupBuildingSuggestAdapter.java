/*
 * Binds a list of GroupBuilding suggestions to item_group_building2 rows through ListDataAdapter.
 */
package com.cytevik.living.adapter;

import android.app.Activity;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.addresses.GroupBuilding;

import java.util.List;

/**
 * Rows of GroupBuilding entries in item_group_building2, each showing the name above the total
 * name.
 */
public class GroupBuildingSuggestAdapter extends ListDataAdapter<GroupBuilding> {

	public GroupBuildingSuggestAdapter(Activity context, List<GroupBuilding> objects) {
		super(context, R.layout.item_group_building2, objects);
	}

	@Override
	protected void convert(ViewHolder holder, GroupBuilding item, int position) {
		// setText returns the holder, so both labels chain in one statement. Each bind rewrites
		// both labels, so reused rows never keep old text.
		holder.setText(R.id.item_group_building2_name_tv, item.getName())
		.setText(R.id.item_group_building2_desc_tv, item.getTotalName());
	}

}
