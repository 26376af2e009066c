/*
 * Shows only hobby icons, preferring the selected-state icon URL when one is set and falling back
 * to the plain one. Every row reports itself disabled, so taps on its rows are not handled as item
 * clicks.
 */
package com.cytevik.living.adapter.hobby;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.Hobby;

import java.util.List;

public class HobbyIconAdapter extends ListDataAdapter<Hobby> {

	public HobbyIconAdapter(Context context, int textViewResourceId, List<Hobby> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	protected void convert(ViewHolder holder, Hobby t, int position) {
		if (t.getIconUrlSelect() != null) {
			holder.loadImage(R.id.img, t.getIconUrlSelect());
		} else {
			holder.loadImage(R.id.img, t.getIconUrl());
		}
	}

	/**
	 * Together with isEnabled returning false for every position, this marks no row as clickable.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

}
