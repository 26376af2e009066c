/*
 * Loads the default delivery address for PhysicalConfirmAct and fills the recipient block, then
 * always fills the product summary from activity.shop. hasAddress records whether the address has
 * both a name and a phone. On failure it shows the error and bottom layouts.
 */
package com.cytevik.living.act.integral;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.buy.ShippingAdress;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ShippingAddressCallback extends ResponseCallback<String> {

	final PhysicalConfirmAct activity;
	
	ShippingAddressCallback(PhysicalConfirmAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		
		// Hidden before parsing, so the error layout also stays hidden when the result is null.
		activity.errorLayout.setVisibility(View.GONE);
		
		String data = ResultParser.parseResult(response, activity);
		
		if(data != null) {
			
			activity.shippingAddress = JSON.parseObject(data, ShippingAdress.class);
			
			// The address fields below are filled only when an address object was parsed.
			if(activity.shippingAddress != null) {
				
				activity.productNameText.setVisibility(View.GONE);
				activity.pointText.setVisibility(View.VISIBLE);
				
				activity.addressText.setText(activity.shippingAddress.getAddressTotal());
				
				// A missing name or phone puts prompt text in place of the name and sets
				// hasAddress false; the address line is still filled.
				if(activity.shippingAddress.getUserName() == null || activity.shippingAddress.getUserPhone() == null) {
					activity.nameText.setText("完善收货信息");
					activity.hasAddress = false;
				} else {
					activity.nameText.setText(activity.shippingAddress.getUserName());
					activity.phoneText.setText(activity.shippingAddress.getUserPhone());
					activity.hasAddress = true;
				}

			}
			
		}
		
		// The product fields are filled even when no address was parsed, so activity.shop must be
		// set before this request runs.
		ImageLoader.getInstance().displayImage(activity.shop.getPicBaseMini(), activity.productImage);
		activity.priceText.setText(activity.shop.getName());
		activity.countText.setText(activity.shop.getDesc());
		activity.totalText.setText(activity.shop.getPricePoint() + "积分");
	}

	@Override
	public void onFailure(RequestError error, String message) {
		ToastUtils.showToastById(activity, R.string.title_loading_failed);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}

}
