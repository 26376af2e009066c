/*
 * Receives an address picked elsewhere as the serializable extra "info". It stores the address on
 * PhysicalConfirmAct and refreshes the recipient fields.
 */
package com.cytevik.living.act.integral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cytevik.living.entity.buy.ShippingAdress;

class ShippingAddressReceiver extends BroadcastReceiver {

	final PhysicalConfirmAct activity;
	
	ShippingAddressReceiver(PhysicalConfirmAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		activity.shippingAddress = (ShippingAdress) intent.getSerializableExtra("info");
		
		activity.productNameText.setVisibility(View.GONE);
		
		activity.nameText.setText(activity.shippingAddress.getUserName());
		activity.phoneText.setText(activity.shippingAddress.getUserPhone());
		activity.addressText.setText(activity.shippingAddress.getAddressTotal());

		// Set true without checking for a name or phone, unlike ShippingAddressCallback.
		activity.hasAddress = true;
	}

}
