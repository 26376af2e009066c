/*
 * Renders the index top tabs, each a name label with an underline view, and tracks one selected
 * position, which is drawn in the selected color with its underline shown. Taps go through
 * IndexTopClickListener, which changes that position and refreshes the list. Binding the selected
 * row then posts its type on the EventBus.
 */
package com.cytevik.living.adapter;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.IndexTopType;
import com.cytevik.living.entity.event.IndexTopListEvent;
import com.cytevik.living.event.EventBus;

import java.util.List;

public class IndexTopAdapter extends ListDataAdapter<IndexTopType> {

	/**
	 * Starts at 0, so the first tab is selected before any tap.
	 */
	int selectedPosition = 0;
		
	public IndexTopAdapter(Context context, List<IndexTopType> objects) {
		super(context, R.layout.item_index_top, objects);
	}


	/**
	 * Unlike a tap, this refreshes even when the position is unchanged.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}


	@Override
	protected void convert(ViewHolder holder, IndexTopType item, int position) {
		holder.setText(R.id.item_index_top_name_tv, item.getName())
		.setOnClickListener(R.id.item_index_top_name_tv, new IndexTopClickListener(this, position));
		if (this.selectedPosition == position) {
			holder.setTextColorHex(R.id.item_index_top_name_tv, "#E33124")
			.setVisible(R.id.item_index_top_bottom_view, true);
			// This is posted every time the selected row is bound, not only when the selection
			// changes, so a plain refresh announces the current tab again.
			EventBus.getDefault().post(new IndexTopListEvent(item));
		} else {
			holder.setTextColorHex(R.id.item_index_top_name_tv, "#232736")
			.setVisible(R.id.item_index_top_bottom_view, false);
		}
	}

}
