/*
 * Handles the reply to a favorite toggle on the detail screen. It flips the activity's isFavorited
 * flag, restyles the favorite button to match and shows a toast. The flip happens only when the
 * parsed result is non-empty, so the button changes only after the server answers. A failure
 * leaves the state untouched and shows a toast.
 */
package com.cytevik.living.act.services;

import android.text.TextUtils;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ServiceFavoriteCallback extends ResponseCallback<String> {
	final ServiceDetailAct activity;

	ServiceFavoriteCallback(ServiceDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<String> httpResponse) {
		String result = ResultParser.parseResult(httpResponse, activity);
		if (!TextUtils.isEmpty(result)) {
			// The branch follows the state from before the request: a favorited item turns
			// unfavorited with the plain icon and the global_text color, and an unfavorited one
			// gets the highlighted icon and the global_default color.
			if (activity.isFavorited) {
				activity.isFavorited = false;
				activity.favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ui_add_favored, 0, 0);
				activity.favoriteButton.setTextColor(activity.getResources().getColor(R.color.global_text));
				activity.favoriteButton.setText("收藏");
				ToastUtils.showToast(activity, "已取消收藏");
			} else {
				activity.isFavorited = true;
				activity.favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ui_add_favored_hilighted,
						0, 0);
				activity.favoriteButton
						.setTextColor(activity.getResources().getColor(R.color.global_default));
				activity.favoriteButton.setText("已收藏");
				ToastUtils.showToast(activity, "已收藏");
			}
		}
	}

	@Override
	public void onFailure(RequestError requestError, String responseBody) {
		ToastUtils.showToastById(activity, R.string.get_data_failure);
	}
}
