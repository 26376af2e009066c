/*
 * Binds each hobby to a cell with its name and an icon whose URL depends on the item's selected
 * flag. Toggling the flag and rebinding therefore swaps between the picked and unpicked images.
 */
package com.cytevik.living.adapter.hobby;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.Hobby;

import java.util.List;

public class HobbyListAdapter extends ListDataAdapter<Hobby> {

	public HobbyListAdapter(Context context, List<Hobby> objects) {
		super(context, R.layout.hobby_item, objects);
	}

	@Override
	protected void convert(ViewHolder holder, Hobby item, int position) {
		holder.loadImage(R.id.hobby_icon, item.getHaveSelectFlagBool()? item.getIconUrlSelect() : item.getIconUrl())
		.setText(R.id.hobby, item.getName());
	}
}
