/*
 * Fills the instructions screen from a server reply. On success it hides the error layout, renders
 * the notice as HTML, and shows the group number and service phone. Either field falls back to a
 * gray placeholder text when it is empty. On failure it shows a network toast and reveals the
 * error and bottom layouts.
 */
package com.cytevik.living.act.wealth;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class InstructionsCallback extends ResponseCallback<String> {
	final InstructionsAct act;

	InstructionsCallback(InstructionsAct act) {
		this.act = act;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String result = ResultParser.parseResult(response, act);
		if (result != null) {
			act.errorLayout.setVisibility(View.GONE);
			JSONObject json = JSON.parseObject(result);
			// Html.fromHtml turns the noticeHtml markup into styled text, so tags in the reply
			// show as formatting rather than literally.
			act.tipText.setText(Html.fromHtml(json
					.getString("noticeHtml")));
			// TextUtils.isEmpty treats a missing key (null) and an empty string alike, so both
			// show the placeholder.
			if (TextUtils.isEmpty(json.getString("qqGroup"))) {
				act.copyText.setText("暂无");
				act.copyText.setTextColor(act.getResources().getColor(
						R.color.text_gray_5));
			} else {
				// The text color is not touched here, so only the placeholder case switches to
				// gray.
				act.copyText.setText(json
						.getString("qqGroup"));
			}
			if (TextUtils.isEmpty(json.getString("servicePhone"))) {
				act.phoneText.setText("暂无");
				act.phoneText.setTextColor(act.getResources().getColor(
						R.color.text_gray_5));
			} else {
				act.phoneText.setText(json
						.getString("servicePhone"));
			}
		}
	}
	
	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(act, R.string.network_exception);
		act.errorLayout.setVisibility(View.VISIBLE);
		act.bottomLayout.setVisibility(View.VISIBLE);
	}
}
