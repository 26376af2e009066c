/*
 * Handles the reply to a fee payment confirmation for PropertyFeeAct. One specific error code
 * means the room already has an administrator; in that case a non-cancelable dialog offers to
 * apply to join, wired to ConfirmRoomApplyListener and CancelRoomApplyListener. Otherwise the
 * parsed result carries an order id. If hbAmountValue equals the fee amount, the pay detail screen
 * opens. If not, payType chooses between WeChat prepay, requestPrePay and the web payment page.
 */
package com.cytevik.living.act.property;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.ConfirmDialog;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.shuangqian.ShuangQianWebViewAct;

class FeePayCallback extends
		ResponseCallback<String> {

	final PropertyFeeAct activity;
	/**
	 * payType 0, 1 or 2 selects the payment path in onSuccess; any other value does nothing after
	 * a successful reply.
	 */
	private final int payType;
	/**
	 * The title is passed only to the web payment page in case 2.
	 */
	private final String title;

	FeePayCallback(PropertyFeeAct activity, int payType, String title) {
		this.activity = activity;
		this.payType = payType;
		this.title = title;
	}

	@Override
	public void onStart() {
		activity.showLoadingDialog();
	}

	@Override
	public void onSuccess(HttpResponse2<String> result) {
		activity.dismissLoadingDialog();
		// The raw body is parsed into JsonData first, so the error code can be checked before
		// ResultParser handles the normal case.
		JsonData json = JSON.parseObject(result.result,  JsonData.class);
		if(!TextUtils.isEmpty(json.getErrCode()) && json.getErrCode().equals("Plotproperty.confirmPayBill.room.applyValidate")){
			ConfirmDialog dialog = new ConfirmDialog( activity, R.style.confirm_dialog_bg_style, true);
			dialog.setCancelable(false);
			dialog.setMessage("房间已有管理员,现在就申请加入该房间？");
			dialog.setConfirmButton("确定", new ConfirmRoomApplyListener(this, dialog));
			dialog.setCancelButton("取消", new CancelRoomApplyListener(this, dialog));
			dialog.show();
		}else{
			String data = ResultParser.parseResult(result, activity);
			if (!TextUtils.isEmpty(data)) {
				JSONObject jsonObject = JSON.parseObject(data);
				// This is an exact double comparison. For example, a 120.00 fee with hbAmountValue
				// 120 skips payment and opens the bill detail.
				if (activity.hbAmountValue == activity.fee.getAmount()
						.doubleValue()) {
					activity.dismissLoadingDialog();
					Intent intent = new Intent(activity, PropertyFeePayDetailAct.class);
					intent.putExtra("billId", activity.fee.getId());
					activity.startActivity(intent);
				} else {
					switch (payType) {
					case 0:// 微信
						PropertyFeeAct.orderId = jsonObject.getString("id");
						activity.prePayWeixin(PropertyFeeAct.orderId);
						break;
					case 1:
						activity.requestPrePay(activity,jsonObject.getString("id"), 1);
						break;
					case 2:// 双乾支付
						Intent webViewIntent = new Intent(
								activity, ShuangQianWebViewAct.class);
						webViewIntent.putExtra("title", title);
						webViewIntent.putExtra("orderId",
								jsonObject.getString("id"));
						webViewIntent.putExtra("from", 1);
						activity.startActivity(webViewIntent);
						break;
					default:
						break;
					}
				}
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		activity.dismissLoadingDialog();
		ToastUtils.showToastById(activity, R.string.error_request_failed);
	}

}
