/*
 * Opens ShippingAddressInfoAct for one address when its edit icon is tapped, starting from the
 * adapter's context.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShippingAddressInfoAct;
import com.cytevik.living.entity.buy.ShippingAdress;

class ShippingAddressClickListener implements View.OnClickListener {
	final ShippingAddressAdapter adapter;
	private final ShippingAdress address;
	
	ShippingAddressClickListener(ShippingAddressAdapter adapter,ShippingAdress adress){
		this.adapter = adapter;
		this.address = adress;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ShippingAddressInfoAct.class);
		// Sends "form" as 1 and the address under "info"; ShippingAdress must be Serializable or
		// Parcelable for putExtra to accept it.
		intent.putExtra("form", 1);
		intent.putExtra("info", address);
		adapter.context.startActivity(intent);
	}

}
