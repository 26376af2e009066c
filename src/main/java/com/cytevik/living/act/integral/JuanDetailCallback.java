/*
 * Renders JuanDetailAct from a product reply parsed into a Shop and kept in activity.product. It
 * fills the image, texts and exchange button. On failure it shows the error and bottom layouts.
 */
package com.cytevik.living.act.integral;

import android.graphics.Paint;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.DateUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class JuanDetailCallback extends ResponseCallback<String> {

	final JuanDetailAct activity;
	
	JuanDetailCallback(JuanDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		
		activity.hideProgress();
		
		String data = ResultParser.parseResult(response, activity);
		
		if(data != null) {
			
			activity.errorLayout.setVisibility(View.GONE);
			
			activity.product = JSON.parseObject(data, Shop.class);
			
			ImageLoader.getInstance().displayImage(activity.product.getPicBase(), activity.productImage);
			
			activity.nameText.setText(activity.product.getName());
			// The point price gets a points suffix. The market price below is struck through by
			// OR-ing the flag into the existing paint flags, so the other flags are kept.
			activity.priceText.setText(activity.product.getPricePoint() + "积分");
			activity.pointsText.setText("市场价：" + AppUtils.formatNumber(activity.product.getPriceDiscountPoint()) + "元");
			activity.pointsText.getPaint().setFlags(activity.pointsText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			
			activity.stockText.setText(activity.product.getDesc());
			activity.descText.setText(activity.product.getApplicationRang());
			// The end time is a long timestamp, formatted with a year-month-day pattern.
			activity.limitText.setText("即日起至" + DateUtils.formatTime(activity.product.getEndTimeLong(), "yyyy年MM月dd日"));
			activity.dateText.setText(activity.product.getConvertProcess());
			activity.usageText.setText(activity.product.getAttentionInfo());
					
			// Logged-in users get a disabled button when their current points are null or below
			// the price. For example, 80 points against a 100-point price disables it, while 100
			// or more enables it. Guests always see an enabled exchange button.
			if(AppPrefs.isLogin(activity)) {
				if(activity.product.getExt_userCurrPoint() == null || activity.product.getExt_userCurrPoint() < activity.product.getPricePoint()) {
					activity.exchangeButton.setEnabled(false);
					activity.exchangeButton.setText(R.string.title_insuffcient_point);
				} else {
					activity.exchangeButton.setEnabled(true);
					activity.exchangeButton.setText(R.string.title_exchange);
				}
			} else {
				activity.exchangeButton.setEnabled(true);
				activity.exchangeButton.setText(R.string.title_exchange);
			}
			
		}
		
	}

	@Override
	public void onFailure(RequestError error, String message) {
		activity.hideProgress();
		ToastUtils.showToastById(activity, R.string.title_loading_failed);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}

}
