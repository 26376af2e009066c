/*
 * Fills PropertyFeePayDetailAct from a pay detail reply. Each value is read from the parsed JSON
 * by key and placed into one of the activity's views: the header, the amount, an optional coupon
 * line, the fee item list, the payment way label, and then the time, owner, address and pay period
 * texts. On failure it shows a toast and shows the error view along with the loading view.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.adapter.property.FeeItemAdapter;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.property.FeeItem;

import java.util.List;

class PayDetailCallback extends ResponseCallback<String> {

	final PropertyFeePayDetailAct activity;

	PayDetailCallback(PropertyFeePayDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> result) {
		String data = ResultParser.parseResult(result, activity);
		if (data != null) {
			JSONObject jsonObject = JSON.parseObject(data);
			activity.loadingView.setVisibility(View.GONE);
			activity.headerTitle.setText(jsonObject.getString("topName"));
			// The sucPay value is shown with the 元 unit appended.
			activity.billDateText.setText(jsonObject.getString("sucPay") + "元");
			String desc = jsonObject.getString("couponDesc");
			// The coupon line is hidden when the description is empty or null text; otherwise it
			// shows the description.
			if(AppUtils.isEmptyOrNullText(desc)){
				activity.billStatusText.setVisibility(View.GONE);
			}else{
				activity.billStatusText.setVisibility(View.VISIBLE);
				activity.billStatusText.setText(desc);
			}
			// feeDetail holds a JSON array string, which is decoded into FeeItem objects for the
			// adapter.
			List<FeeItem> feeItems = JSON.parseArray(jsonObject.getString("feeDetail"), FeeItem.class);
			activity.detailList.setAdapter(new FeeItemAdapter(activity, feeItems), true);
			// A missing payWay is checked first, because getIntValue would return 0 and hide the
			// label. Values 0 to 9 map to names, 0 hides the label, and any other value leaves it
			// unchanged.
			if(jsonObject.getInteger("payWay") != null){
				switch (jsonObject.getIntValue("payWay")) {
				case 0:
					activity.itemNameText.setVisibility(View.GONE);
					break;
				case 1:
					activity.itemNameText.setText("微信支付");
					break;
				case 2:
					activity.itemNameText.setText("支付宝支付");
					break;
				case 3:
					activity.itemNameText.setText("银联支付");
					break;
				case 4:
					activity.itemNameText.setText("红包支付");
					break;
				case 5:
					activity.itemNameText.setText("积分支付");
					break;
				case 6:
					activity.itemNameText.setText("微信轻应用支付");
					break;
				case 7:
					activity.itemNameText.setText("优惠券支付");
					break;
				case 8:
					activity.itemNameText.setText("折扣支付");
					break;
				case 9:
					activity.itemNameText.setText("银行卡支付");
					break;
				default:
					break;
				}
			}
			activity.totalText.setText(jsonObject.getString("payTm"));
			activity.payTimeText.setText(jsonObject.getString("proprietorName"));
			// The address is building and room joined together; the pay period is start and end
			// joined by a hyphen.
			activity.payAmountText.setText(jsonObject.getString("addrBuilding")+jsonObject.getString("addrRoom"));
			activity.payWayText.setText(jsonObject.getString("payLimiteStart")+"-"+jsonObject.getString("payLimiteEnd"));
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(activity, R.string.error_request_failed);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);

	}

}
