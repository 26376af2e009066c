/*
 * Handles a tap on one top tab. It always posts a scroll event, then moves the adapter's selection
 * to this tab if it differs.
 */
package com.cytevik.living.adapter;

import android.view.View;

import com.cytevik.living.entity.event.IndexTopScrollEvent;
import com.cytevik.living.event.EventBus;

class IndexTopClickListener implements View.OnClickListener {

	final IndexTopAdapter adapter;
	
	private final int position;
	
	IndexTopClickListener(IndexTopAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		EventBus.getDefault().post(new IndexTopScrollEvent());
		// Tapping the tab that is already selected skips the refresh, so this tap posts no new
		// list event.
		if (this.position != this.adapter.selectedPosition) {
			this.adapter.selectedPosition = this.position;
			this.adapter.notifyDataSetChanged();
		}
	}

}
