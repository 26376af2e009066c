/*
 * Click handler for a resident row's reject button, the counterpart of the agree handler. It sends
 * that row's apply id to decideJoinRoom with agreement set to false.
 */
package com.cytevik.living.adapter;

import android.view.View;

import com.cytevik.living.entity.Residents;

class ApplyRejectClickListener implements View.OnClickListener {

	final ResidentsManageAdapter adapter;

	private final Residents item;

	ApplyRejectClickListener(ResidentsManageAdapter adapter, Residents item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		this.adapter.decideJoinRoom(this.item.getApplyId(), false);
	}

}
