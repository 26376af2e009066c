/*
 * Runs the exchange request with the loading cover up: onStart shows it, and both onSuccess and
 * onFailure hide it. The reply counts as accepted only when ResultParser.parseResult returns
 * non-null.
 */
package com.cytevik.living.act;

import com.cytevik.living.entity.event.RedPackTotalEvent;
import com.cytevik.living.entity.event.UpdateMyDarwPageEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

/**
 * Exchange request of the exchange screen. On success the screens that show the discount and the
 * balance reload, and this screen closes.
 */
class ExchangeDiscountCallback extends ResponseCallback<String> {
	final ExchangeRedPackAct activity;

	ExchangeDiscountCallback(ExchangeRedPackAct activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		activity.hideLoading();
		// On a null result the screen stays open with the cover already hidden. Both events are
		// posted before finish, so the draw page and the balance reload even as this screen
		// closes.
		if (ResultParser.parseResult(response, activity) != null) {
			activity.showToast("兑换成功");
			EventBus.getDefault().post(new UpdateMyDarwPageEvent());
			EventBus.getDefault().post(new RedPackTotalEvent());
			activity.finish();
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		activity.hideLoading();
	}
}
