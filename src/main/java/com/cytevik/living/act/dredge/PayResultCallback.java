/*
 * Handles the create-order response on the pay screen and starts the next step for the chosen pay
 * type. A known error code closes the screen. Otherwise the orderId from dataValue is stored, and
 * the code either finishes a protocol payment, requests an Alipay or WeChat prepay, or opens the
 * ShuangQian web view. The loading dialog opens in onStart.
 */
package com.cytevik.living.act.dredge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.dredge.PaySuccessEvent;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.shuangqian.ShuangQianWebViewAct;

class PayResultCallback extends ResponseCallback<String> {
	
	private final PayType payType;
	
	private final String title;
	
	final DredgePayActvity activity;
	
	PayResultCallback(DredgePayActvity activity, PayType payType, String title) {
		this.activity = activity;
		this.payType = payType;
		this.title = title;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.showLoadingDialog();
	}

	@Override
	public void onSuccess(HttpResponse2<String> res) {
		// The raw result is read directly, so its errCode can be compared.
		JsonData jsonData = JSON.parseObject(res.result, JsonData.class);
		// 支付失败
		if (!TextUtils.isEmpty(jsonData.getErrCode()) 
				&& jsonData.getErrCode().equals("EbuyService.removeProdFromBuyCar.forEbuyOrder.failed")) {
			activity.dismissLoadingDialog();
			activity.finish();
			ToastUtils.showToastById(activity, R.string.repair_finished_confirm);
		} else {
			String dataValue = jsonData.getDataValue();
			//从dataValue中取出orderId信息
			if (dataValue != null) {
				JSONObject dataJson = JSON.parseObject(dataValue);
				activity.orderId = dataJson.getString("orderId");
				
				// Once an order id comes back, both discount rows are hidden, so the discount
				// choice can no longer be changed from them.
				activity.couponRowLayout.setVisibility(View.GONE);
				activity.redEnvelopeRowLayout.setVisibility(View.GONE);
				
				if (payType.equals(PayType.PROTOCALPAY)) {
					// 为减免时判断返回的订单号是否为空
					if (!TextUtils.isEmpty(activity.orderId)) {
						activity.dismissLoadingDialog();
						// MyDredgeReserveListActvity receives this event and switches to its
						// second tab; CLEAR_TOP together with SINGLE_TOP reuses an existing
						// instance instead of stacking a new one.
						EventBus.getDefault().post(new PaySuccessEvent());
						
						ToastUtils.showToastById(activity, R.string.pay_success);
						Intent intent = new Intent(activity, MyDredgeReserveListActvity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("from", "paySuccess");
						activity.startActivity(intent);
						activity.finish();
					} else {
						activity.dismissLoadingDialog();
						ToastUtils.showToastById(activity, R.string.pay_failed);
					}
				} else if (payType.equals(PayType.ALIPAY)) {
					// 3 is passed to requestPrePay unchanged; the ShuangQian intent below passes
					// the same number as its from extra.
					activity.requestPrePay(activity, activity.orderId, 3);
				} else if (payType.equals(PayType.WEIXINPAY)) {
					activity.requestWeixinPrepay(activity.orderId);
				} else if (payType.equals(PayType.SHUANGQIANPAY)) {//双乾支付
					Intent intent = new Intent(activity, ShuangQianWebViewAct.class);
					intent.putExtra("title", title);
					intent.putExtra("orderId", activity.orderId);
					intent.putExtra("from", 3);
					activity.startActivity(intent);
				}
			} else {
				activity.dismissLoadingDialog();
				ToastUtils.showToastById(activity, R.string.pay_failed);
			}
		}
	}

	@Override
	public void onFailure(RequestError requestError, String cacheRes) {
		activity.dismissLoadingDialog();
		ToastUtils.showToastById(activity, R.string.pay_failed);
	}
}
