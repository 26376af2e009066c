/*
 * Opens OtherUserInfoAct for a family member tapped in FamilyUserDiscountAdapter's grid. The
 * member's id goes in the "userId" extra, and the activity is started from the adapter's context.
 */
package com.cytevik.living.adapter.family;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.entity.FamilyUser;

class FamilyUserDiscountClickListener implements View.OnClickListener{
	final FamilyUserDiscountAdapter adapter;
	private final FamilyUser item;

	FamilyUserDiscountClickListener(FamilyUserDiscountAdapter adapter, FamilyUser item) {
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
