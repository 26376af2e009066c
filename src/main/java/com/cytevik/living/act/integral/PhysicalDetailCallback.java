/*
 * Fills PhysicalDetailAct from a product reply parsed into a Shop: name, point price,
 * struck-through market price, remaining stock, description, end date, image pager and exchange
 * button state. The large-image URLs go into activity.picUrls, kept apart from the small images
 * the pager shows. On failure it shows the error and bottom layouts.
 */
package com.cytevik.living.act.integral;

import android.graphics.Paint;
import android.view.View;

import com.alibaba.fastjson.JSON;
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

import java.util.List;

class PhysicalDetailCallback extends ResponseCallback<String> {

	final PhysicalDetailAct activity;
	
	PhysicalDetailCallback(PhysicalDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		
		activity.hideProgress();
		
		String data = ResultParser.parseResult(response, activity);
		
		if(data != null) {
			
			activity.shop = JSON.parseObject(data, Shop.class);
			activity.titleText.setText(activity.shop.getName());
			activity.nameText.setText(activity.shop.getPricePoint() + "积分");
			activity.pointText.setText("市场价：" + AppUtils.formatNumber(activity.shop.getPriceDiscountPoint()) + "元");
			activity.pointText.setPaintFlags(activity.pointText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			
			// The remaining count is joined directly to the product's unit text, with no space
			// between them.
			activity.priceText.setText("剩余：" + activity.shop.getLeftCount() + activity.shop.getPriceUnit());
			
			// Logged-in users whose points are null or below pricePoint get a disabled button;
			// everyone else gets an enabled exchange button.
			if(AppPrefs.isLogin(activity)) {
				if(activity.shop.getExt_userCurrPoint() == null || activity.shop.getExt_userCurrPoint() < activity.shop.getPricePoint()) {
					activity.exchangeButton.setEnabled(false);
					activity.exchangeButton.setText(R.string.title_insuffcient_point);
				} else {
					activity.exchangeButton.setEnabled(true);
					activity.exchangeButton.setText(R.string.title_exchange_goods);
				}
			} else {
				activity.exchangeButton.setEnabled(true);
				activity.exchangeButton.setText(R.string.title_exchange_goods);
			}
			
			activity.descText.setText(activity.shop.getDesc());
			activity.stockText.setText("截止日期：" + DateUtils.formatTime(activity.shop.getEndTimeLong(), "yyyy-MM-dd"));
			
			List<String> picDescs = activity.shop.getPicMiniDescs();
			
			// With no images the pager gets no adapter. With exactly one image the indicator is
			// hidden, because it is bound to the pager only when there are two or more pages.
			if(picDescs != null && picDescs.size() > 0) {
				
				activity.viewPager.setAdapter(new ProductImagePagerAdapter(activity, picDescs));
				
				if(picDescs.size() == 1) {
					activity.pageIndicator.setVisibility(View.GONE);
				} else {
					activity.pageIndicator.setViewPager(activity.viewPager);
				}
				
			}
			
			activity.picUrls = activity.shop.getPicBigDescs();
			
		}
		
		// This runs whether or not the result parsed, so a null result also leaves the error
		// layout hidden.
		activity.errorLayout.setVisibility(View.GONE);
		
	}

	@Override
	public void onFailure(RequestError error, String message) {
		activity.hideProgress();
		ToastUtils.showToastById(activity, R.string.title_loading_failed);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}

}
