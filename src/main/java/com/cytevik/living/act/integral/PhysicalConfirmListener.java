/*
 * Confirm handler for a physical-goods exchange. It dismisses the dialog, then posts the product
 * id and the chosen delivery address id to the confirm endpoint, and PhysicalExchangeCallback
 * handles the reply.
 */
package com.cytevik.living.act.integral;

import android.view.View;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class PhysicalConfirmListener implements View.OnClickListener {

	final PhysicalConfirmAct activity;
	private final ConfirmDialog dialog;
	
	PhysicalConfirmListener(PhysicalConfirmAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
		RequestParams params = new RequestParams();
		params.put("productId", activity.shop.getId());
		// Dereferences shippingAddress, so ShippingAddressCallback or ShippingAddressReceiver must
		// have set it first.
		params.put("deliveryAddressId", activity.shippingAddress.getId());
		
		HttpManager.getDefault().post("pointProduct/confirmCommProduct.json", params, 
				new PhysicalExchangeCallback(this));
		
	}

}
