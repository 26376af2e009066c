/*
 * Approves one building join application: a tap asks the adapter to post the decision for this
 * resident's applyId with isAgree true.
 */
package com.cytevik.living.adapter.family;

import android.view.View;

import com.cytevik.living.entity.Residents;

class ApproveClickListener implements View.OnClickListener {
	final ResidentsAdapter adapter;
	private final Residents residents;
	ApproveClickListener(ResidentsAdapter adapter,Residents residents) {
		this.adapter = adapter;
		this.residents = residents;
	}

	@Override
	public void onClick(View v) {
		adapter.requestDecision(residents.getApplyId(), true);
	}
	
}
