package com.cytevik.living.act.kitchen;

import com.cytevik.living.R;
import com.cytevik.living.entity.event.CookbookCollectNumEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * 今天吃什么喜欢回调. After the server confirms, the like flag changes and the event tells every
 * screen showing this cookbook (type 1 liked, 2 unliked); TodayEatAct sets its icon from it.
 */
class SupportCallback extends ResponseCallback<String> {

	final TodayEatAct activity;
	private final boolean isSupport;

	SupportCallback(TodayEatAct act, boolean support) {
		activity = act;
		isSupport = support;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		if (ResultParser.parseResult(response, activity) != null) {
			activity.cookbook.setIsLikeEat(isSupport);
			EventBus.getDefault().post(new CookbookCollectNumEvent(activity.cookbook, isSupport ? 1 : 2));
		}
	}

	@Override
	public void onFailure(RequestError error, String message) {
		ToastUtils.showToastById(activity, R.string.error_request_fail);
	}
}
