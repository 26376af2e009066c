/*
 * Opens OtherUserInfoAct for the tapped resident, passing the resident's userId as the userId
 * extra and starting it from the adapter's context. Unlike the comment avatar listener, it does
 * not check login first.
 */
package com.cytevik.living.adapter.family;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.entity.Residents;

class UserInfoClickListener implements View.OnClickListener {
	final ResidentsAdapter adapter;
	private final Residents residents;
	UserInfoClickListener(ResidentsAdapter adapter,Residents residents) {
		this.adapter = adapter;
		this.residents = residents;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, OtherUserInfoAct.class);
		intent.putExtra("userId", residents.getUserId());
		adapter.context.startActivity(intent);
	}
	
}
