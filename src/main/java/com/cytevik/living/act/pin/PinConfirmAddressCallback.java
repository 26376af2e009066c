/*
 * Fills PinConfirmAct once the default shipping address request returns. The address section comes
 * from the response, and the product section from the activity's shopInfo and count. The address
 * also decides hasDefaultAddress, which ShippingAddressReceiver writes as well when a new address
 * arrives. On failure only the empty and error views are shown.
 */
package com.cytevik.living.act.pin;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.entity.buy.ShippingAdress;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class PinConfirmAddressCallback extends ResponseCallback<String> {
	
	final PinConfirmAct activity;
	
	PinConfirmAddressCallback(PinConfirmAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		activity.emptyView.setVisibility(View.GONE);
		String str = ResultParser.parseResult(response, activity);			
		// Only null is checked here, not emptiness. If the parsed address is null, the address
		// section is not filled in. The product section below is filled in either way.
		if (str != null) {
			activity.address = JSON.parseObject(str, ShippingAdress.class);
			if (activity.address != null) {
				activity.receiverText.setVisibility(View.GONE);
				activity.defaultTagText.setVisibility(View.VISIBLE);
				activity.addressText.setText(activity.address.getAddressTotal());		
				// hasDefaultAddress is true only when both name and phone are present; otherwise a
				// prompt to complete the receiver details takes the place of the name.
				if (activity.address.getUserName() != null && activity.address.getUserPhone() != null) {
					activity.nameText.setText(activity.address.getUserName());
					activity.phoneText.setText(activity.address.getUserPhone());
					activity.hasDefaultAddress = true;
				} else {
					activity.nameText.setText("完善收货信息");
					activity.hasDefaultAddress = false;
				}	
			}
		}
		ImageLoader.getInstance().displayImage(activity.shopInfo.getExt_defaultIcon(), activity.productImage);
		activity.shopNameText.setText(activity.shopInfo.getTitle());
		activity.priceText.setText("￥" + activity.shopInfo.getRealPrice());
		activity.quantityText.setText("X" + activity.count);
		// count is a String parsed here, so a non-numeric value throws. For example, price 12.5
		// with count "3" shows ￥37.5.
		activity.totalText.setText("￥" + (activity.shopInfo.getRealPrice().doubleValue())* Integer.parseInt(activity.count));
		activity.deliveryText.setText("·" + (activity.shopInfo.getSendType() == 1 ? "自提":"送货上门"));
		// sendType 1 is the self-pickup case, as the label above shows. Only then are the discount
		// and remark views shown, with the remark carrying the pickup address.
		if (activity.shopInfo.getSendType() == 1) {
			activity.discountText.setVisibility(View.VISIBLE);
			activity.remarkText.setVisibility(View.VISIBLE);
			activity.remarkText.setText("·" +activity.shopInfo.getSelfAddress());
		}
		activity.freightText.setText("·" + activity.shopInfo.getSendDate());
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(activity, R.string.servicer_busy);
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);
	}

}
