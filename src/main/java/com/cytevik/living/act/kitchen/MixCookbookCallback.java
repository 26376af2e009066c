/*
 * Receives the mix-dish response for TodayEatAct and parses it into Cookbook items. It stores them
 * in mixCookbooks and shows them in the activity's mix list view through a new adapter. A failure
 * leaves the screen unchanged.
 */
package com.cytevik.living.act.kitchen;

import com.cytevik.living.adapter.kitchen.MixCookbookAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

/**
 * 搭配菜回调. Lists the dishes that go with the recommended one.
 */
class MixCookbookCallback extends ResponseCallback<String> {

	final TodayEatAct activity;

	MixCookbookCallback(TodayEatAct act) {
		activity = act;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		ListData<Cookbook> data = ResultParser.parseList(response, activity, Cookbook.class);
		// If the parser returns null or a null list, any earlier mixCookbooks and adapter stay in
		// place.
		if (data != null && data.getList() != null) {
			activity.mixCookbooks = data.getList();
			// Every successful response replaces the adapter rather than updating the old one.
			activity.adapter = new MixCookbookAdapter(activity, activity.mixCookbooks);
			activity.mixListView.setAdapter(activity.adapter, true);
		}
	}

	@Override
	public void onFailure(RequestError error, String message) {
		// Without the mix list the recommended dish still shows.
	}
}
