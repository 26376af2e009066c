/*
 * Toggles a hobby's picked state when its grid cell is tapped. It records picks by hobby id in the
 * owning HobbyGridAdapter's shared array and shows the count out of five.
 */
package com.cytevik.living.adapter.hobby;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.cytevik.living.entity.Hobby;
import com.cytevik.living.entity.Section;

class HobbyItemClickListener implements AdapterView.OnItemClickListener {
	private final Section section;
	final HobbyGridAdapter owner;

	HobbyItemClickListener(HobbyGridAdapter hobbyGridAdapter, Section section) {
		owner = hobbyGridAdapter;
		this.section = section;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BaseAdapter innerAdapter = section.getAdapter();
		// Only sections backed by HobbyListAdapter are handled; with any other adapter a tap does
		// nothing.
		if (innerAdapter instanceof HobbyListAdapter) {
			HobbyListAdapter adapter = (HobbyListAdapter) innerAdapter;
			Hobby item = adapter.getItem(position);
			if (owner.selected.size() <= 5) {
				boolean selectedBool = item.getHaveSelectFlagBool();
				int key = item.getId();
				if (selectedBool) {
					item.setHaveSelectFlagBool(false);
					owner.selected.delete(key);
				} else if (owner.selected.size() < 5) {
					item.setHaveSelectFlagBool(true);
					owner.selected.put(key, true);
				} 
				adapter.setItem(position, item);
			}
			
			if (owner.countText != null) {
				// The counter is refreshed on every handled tap, including one that picked
				// nothing.
				owner.countText.setText(owner.selected.size()+"/5");
			}
		}
	}
}
