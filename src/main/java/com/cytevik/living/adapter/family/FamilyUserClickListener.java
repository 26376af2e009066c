/*
 * Opens OtherUserInfoAct for one family member when their avatar in FamilyUserAdapter's grid is
 * tapped. The member's id is passed as the "userId" extra, and the activity is started from the
 * adapter's context.
 */
package com.cytevik.living.adapter.family;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.entity.FamilyUser;

class FamilyUserClickListener implements View.OnClickListener{
	final FamilyUserAdapter adapter;
	private final FamilyUser item;

	FamilyUserClickListener(FamilyUserAdapter adapter, FamilyUser item) {
		this.adapter=adapter;
		this.item=item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				OtherUserInfoAct.class);
		intent.putExtra("userId", item.getUserId());
		adapter.context.startActivity(intent);
				
	}

}
