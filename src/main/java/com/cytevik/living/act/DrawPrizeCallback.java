/*
 * Fills the prize section of MyDarwListAct from the month's draw result and keeps the raw result
 * in shareData. The result selects one of three layouts: no discount drawn this month, a drawn
 * discount still usable, or a drawn discount already spent when unConvertAbleReasonFlag is 6,
 * which discountUsedType splits further into red-packet exchange (1) or property-fee payment (2).
 * The red-packet balance shown comes from the user info saved in AppPrefs, not from the response.
 */
package com.cytevik.living.act;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.DateUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class DrawPrizeCallback extends ResponseCallback<String> {
	final MyDarwListAct activity;

	DrawPrizeCallback(MyDarwListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// Any exception, including from parsing, is printed and the error view is shown, as on
		// failure.
		try {
			// The covering root view is hidden first and becomes visible again only through the
			// catch block or onFailure.
			activity.rootView.setVisibility(View.GONE);
			String info = ResultParser.parseResult(response, activity);
			// shareData is kept even when null or empty; onFailure clears it to null.
			activity.shareData = info;
			// With a null or empty result nothing in the prize section changes, yet the root view
			// stays hidden.
			if (info != null && !info.isEmpty()) {
				activity.actionButton.setText("抽奖运势");
				activity.actionButton.setTextColor(activity.getResources().getColor(
						R.color.living_orange_special));
				activity.actionButton.setVisibility(View.VISIBLE);
				JSONObject obj = JSON.parseObject(info);
				obj.getBooleanValue("hasConvert");
				activity.discountValue = obj.getString("discount");
				UserData data = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);

				// A null discount means nothing was drawn this month, which selects the layout in
				// the outer else branch.
				if (activity.discountValue != null) {
					activity.prizeText.setTextColor(activity.getResources().getColor(
							R.color.living_blue_common));
					activity.prizeText.setText(obj.getString("discount"));
					activity.rangeText.setText(DateUtils.formatTime(obj.getLong("dateTimeLong"),
							"yyyy-MM-dd"));
					activity.surpriseLayout.setVisibility(View.VISIBLE);
					activity.rightArrow.setVisibility(View.GONE);
					activity.surpriseText.setText("抽取人："
							+ obj.getString("prizeUserInfo"));
					// Flag 6 marks the discount as already spent: the prize turns red and the
					// red-packet balance replaces the convertible amount.
					if (obj.getIntValue("unConvertAbleReasonFlag") == 6) {
						activity.leftArrow.setVisibility(View.VISIBLE);
						activity.prizeText.setTextColor(activity.getResources().getColor(
								R.color.living_common_text_red));
						// A missing balance is shown as 0.00 instead of the text "null".
						if (data.getHbBalance() == null) {
							activity.statusText.setText("红包金额 ￥0.00");
						} else {
							activity.statusText.setText("红包金额 ￥" + data.getHbBalance());
						}
						// Judging by the texts set, type 1 means the discount became a red packet
						// and type 2 that it paid the property bill; for any other value the
						// labels keep their earlier text.
						if (obj.getIntValue("discountUsedType") == 1) {
							activity.leftArrow.setImageResource(R.drawable.ic_login_reg);
							activity.discountLabel.setText("缴物业费");
							activity.remarkLabel.setVisibility(View.VISIBLE);
							activity.remarkLabel.setText("本月折扣已兑红包，不能给物业费打折了");
							activity.amountText.setText("本月已使用折扣兑换红包");
							activity.countText.setText("红包鼓鼓就是任性~");
							activity.totalText.setText("我的红包");
						} else if (obj.getIntValue("discountUsedType") == 2) {
							activity.leftArrow.setImageResource(R.drawable.ic_bound_arrow);
							activity.discountLabel.setText("查看物业账单");
							activity.remarkLabel.setVisibility(View.VISIBLE);
							activity.remarkLabel.setText("本月已使用折扣缴物业费，您赚了￥"
									+ obj.getString("discountSavedMonthForBill"));
							activity.amountText.setText("本月已使用折扣缴物业费");
							activity.countText.setText("不能兑换红包啦~");
							activity.totalText.setText("我的红包");
						}
					} else {
						activity.leftArrow.setVisibility(View.GONE);
						activity.prizeText.setTextColor(activity.getResources().getColor(
								R.color.living_blue_common));
						activity.discountLabel.setText("用折扣缴物业费");
						activity.remarkLabel.setVisibility(View.GONE);
						activity.statusText.setText("折扣可兑 ￥" + obj.getString("money"));
						activity.amountText.setText("还可选择用折扣兑红包哦");
						activity.countText.setText("用红包购物，福利多多~");
						activity.totalText.setText("去兑红包");
					}
				} else {
					activity.leftArrow.setVisibility(View.GONE);
					activity.prizeText.setTextColor(activity.getResources().getColor(
							R.color.living_common_text_red));
					activity.prizeText.setText("无");
					activity.rangeText.setText("这个月还没有抽折扣哦");
					activity.surpriseLayout.setVisibility(View.GONE);
					activity.rightArrow.setVisibility(View.VISIBLE);
					activity.discountLabel.setText("缴物业费");
					activity.remarkLabel.setVisibility(View.VISIBLE);
					if (data.getHbBalance() == null) {
						activity.statusText.setText("红包金额 ￥0.00");
					} else {
						activity.statusText.setText("红包金额 ￥" + data.getHbBalance());
					}
					activity.remarkLabel.setText("不用折扣，就是任性");
					activity.amountText.setText("亲，本月还没抽折扣");
					activity.countText.setText("去试试手气吧~");
					activity.totalText.setText("我的红包");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToastById(activity, R.string.error_server);
			activity.rootView.setVisibility(View.VISIBLE);
			activity.errorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		// shareData is cleared so nothing stale is shared after a failed load.
		activity.shareData = null;
		ToastUtils.showToastById(activity, R.string.error_server);
		activity.rootView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);
	}
}
