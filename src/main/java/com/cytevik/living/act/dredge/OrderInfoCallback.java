/*
 * Loads the order to pay. It shows the scroll view and pay bar, parses the order into dredgeBill,
 * takes the best coupon combination when the order has coupons and derives orderId, then fills the
 * views and starts the balance query. A failure shows the error layout with a network toast.
 */
package com.cytevik.living.act.dredge;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.dredge.Et_CouponCombiInfoBean;
import com.cytevik.living.entity.dredge.MyDredgeReserveBean;

class OrderInfoCallback extends ResponseCallback<String> {
	
	final DredgePayActvity activity;
	
	OrderInfoCallback(DredgePayActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> res) {
		String json = ResultParser.parseResult(res, activity);
		Logger.logError("Kai--onSuccess--->" + json);
		if (json != null) {
			activity.scrollView.setVisibility(View.VISIBLE);
			activity.payBar.setVisibility(View.VISIBLE);
			
			JSONObject jsonObject = JSON.parseObject(json);
			// Round-trips through JSON text to bind the object to MyDredgeReserveBean.
			activity.dredgeBill = JSON.parseObject(jsonObject.toJSONString(), MyDredgeReserveBean.class);
			
			// 是否包含优惠券
			boolean isContainCoupon = jsonObject.getBooleanValue("ext_isContainCoupon");
			if (isContainCoupon) {
				// optional 最优优惠券组合信息
				String couponCombiInfo = jsonObject.getString("ext_couponCombiInfo");
				// couponInfo is assigned only here, so when the flag is off or the text is empty
				// it keeps its earlier value.
				if (!TextUtils.isEmpty(couponCombiInfo)) {
					JSONObject couponCombiInfoJSON = JSON.parseObject(couponCombiInfo);
					activity.couponInfo = JSON.parseObject(couponCombiInfoJSON.toJSONString(), Et_CouponCombiInfoBean.class);
				}
			}
			
			// A null order id becomes "", never the text "null".
			activity.orderId = activity.dredgeBill.getOrderId() == null ? ("") : (String.valueOf(activity.dredgeBill.getOrderId()));
			
			activity.fillViews();
			// Runs after dredgeBill is set, because the check listeners read its pay amount.
			activity.queryBalance();
		} else {
			activity.errorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(RequestError requestError, String cacheRes) {
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);
		ToastUtils.showToastById(activity, R.string.network_error);
	}
}
