/*
 * Receives a broadcast carrying a shipping address under the "info" extra and copies it into
 * PinConfirmAct's address field and its name, phone and address texts. Unlike the address
 * callback, it sets hasDefaultAddress to true without checking the name or phone.
 */
package com.cytevik.living.act.pin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cytevik.living.entity.buy.ShippingAdress;

class ShippingAddressReceiver extends BroadcastReceiver {

	final PinConfirmAct activity;
	
	ShippingAddressReceiver(PinConfirmAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.address = (ShippingAdress) intent.getSerializableExtra("info");
		activity.receiverText.setVisibility(View.GONE);
		activity.nameText.setText(activity.address.getUserName());
		activity.phoneText.setText(activity.address.getUserPhone());
		activity.addressText.setText(activity.address.getAddressTotal());
		activity.hasDefaultAddress = true;
	}

}
