/*
 * Processes the daily sign-in response for MainActGroup, parsing the raw result here instead of
 * via ResultParser. Status 0000 yields the data, 0003 clears the login state, other statuses show
 * the server's message. With data, a popup with the streak and points earned is inflated when
 * isSignToday is true and handed to SignAnimHandler for dismissal; then the signed-today flag, an
 * IntegralValEvent and the stored point balance are updated.
 */
package com.cytevik.living.act;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.integral.IntegralValEvent;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ToastUtils;

class SignInCallback extends ResponseCallback<String> {
	final MainActGroup activity;

	SignInCallback(MainActGroup activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String content = response.result;
		JsonData jsonData;
		String info = null;
		if (!TextUtils.isEmpty(content)) {
			try {
				// Unparsable content shows a toast and returns, so no state changes.
				jsonData = JSON.parseObject(content, JsonData.class);
			} catch (Exception e) {
				jsonData = null;
				ToastUtils.showToastById(activity, R.string.error_server);
				return;
			}
			String status = jsonData.getStatus();
			if (status.equals("0000")) {
				info = jsonData.getDataValue();
			} else if (status.equals("0003")) {
				AppPrefs.saveLoginState(activity, false, "");
			} else {
				ToastUtils.showToast(activity, jsonData.getMessage());
			}
			// info is set only for status 0000, so other statuses change no stored state.
			if (info != null) {
				JSONObject obj = JSON.parseObject(info);
				int signPoint = obj.getIntValue("signPoint");
				long currPoint = obj.getLongValue("ext_currPoint");
				int dayCount = obj.getIntValue("dayCount");
				boolean signedToday = obj.getBooleanValue("isSignToday");
				if (signedToday) {
					ViewGroup overlay = activity.getContentRoot();
					// Inflating into the content root lays the popup over the current screen, and
					// loadingLayout is stored on the activity so SignAnimHandler can animate it
					// later.
					View view = LayoutInflater.from(activity).inflate(R.layout.layout_signin_loading, overlay);
					TextView dayText = (TextView) view.findViewById(R.id.sign_day_text);
					TextView pointText = (TextView) view.findViewById(R.id.sign_point_text);
					activity.loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
					activity.loadingLayout.setVisibility(View.VISIBLE);
					dayText.setText("连续签到" + dayCount + "天");
					pointText.setText("+" + signPoint);
					Animation shake = AnimationUtils.loadAnimation(activity, R.anim.loading_shake);
					activity.loadingLayout.setAnimation(shake);
					final SignAnimHandler handler = new SignAnimHandler(this);
					// Message 0 is delivered after 1600 * 3 = 4800 ms.
					handler.sendEmptyMessageDelayed(0, 1600*3);
				}
				// The day is marked as signed whether or not isSignToday was true.
				AppPrefs.setSignedToday(activity, true);
				EventBus.getDefault().post(new IntegralValEvent(currPoint));
				// The stored balance is rewritten only when user info exists, so no profile is
				// created here.
				if (!AppUtils.isEmptyOrNullText(AppPrefs.getUserInfo(activity))) {
					UserData oldUserData = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
					oldUserData.setLeftPoint(currPoint);
					AppPrefs.setUserInfo(activity, JSON.toJSONString(oldUserData));
				}
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {

	}
}
