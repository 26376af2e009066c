/*
 * Click handler for a resident row's agree button. It sends that row's apply id to the adapter's
 * decideJoinRoom with agreement set to true.
 */
package com.cytevik.living.adapter;

import android.view.View;

import com.cytevik.living.entity.Residents;

class ApplyAgreeClickListener implements View.OnClickListener {

	final ResidentsManageAdapter adapter;

	private final Residents item;

	ApplyAgreeClickListener(ResidentsManageAdapter adapter, Residents item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		this.adapter.decideJoinRoom(this.item.getApplyId(), true);
	}
	
	

}
