/*
 * Fills QuanUseDetailAct from a coupon reply read as a generic JSON object: the code value, the
 * validity end and a detail image. On failure it shows the error and bottom layouts.
 */
package com.cytevik.living.act.integral;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class QuanUseDetailCallback extends ResponseCallback<String> {

	final QuanUseDetailAct activity;
	
	QuanUseDetailCallback(QuanUseDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String data = ResultParser.parseResult(response, activity);
		
		if(data != null) {
			
			activity.errorLayout.setVisibility(View.GONE);
			
			// The reply is read field by field, not into an entity, so only codeValue, endTime and
			// picUrlDetail are used.
			JSONObject obj = JSON.parseObject(data);
			
			activity.useRuleText.setText(obj.getString("codeValue"));
			// Keeps only the text before the first space, which drops a time part when endTime
			// holds both a date and a time.
			activity.codeText.setText("有效期至：" + obj.getString("endTime").split(" ")[0]);
			
			ImageLoader.getInstance().displayImage(obj.getString("picUrlDetail"), activity.couponImage);
			
			
		}
		
	}

	@Override
	public void onFailure(RequestError error, String message) {
		ToastUtils.showToastById(activity, R.string.title_loading_failed);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}

}
