/*
 * Opens the coupon detail screen from the adapter's context only for coupons with status 1,
 * passing the coupon name as the title and its id as a string. Coupons with any other status
 * ignore the tap.
 */
package com.cytevik.living.adapter.property;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.wealth.CouponsDetailAct;
import com.cytevik.living.entity.property.Surprise;

class SurpriseClickListener implements View.OnClickListener {
	private final Surprise surprise;
	final SurpriseAdapter owner;

	SurpriseClickListener(SurpriseAdapter surpriseAdapter, Surprise surprise) {
		owner = surpriseAdapter;
		this.surprise = surprise;
	}

	@Override
	public void onClick(View v) {
		if (surprise.getUseStatus() == 1) {
			Intent intent = new Intent(owner.context, CouponsDetailAct.class);
			intent.putExtra("title", surprise.getName());
			intent.putExtra("giftId", "" + surprise.getId());
			owner.context.startActivity(intent);
		}
	}

}
