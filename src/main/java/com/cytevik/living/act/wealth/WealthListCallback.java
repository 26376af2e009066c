/*
 * Loads the family wealth list into the host activity. On success the error layout is hidden and,
 * when the reply parses as a list of Wealth, a fresh WealthAdapter is set on the list. On failure
 * the error and bottom layouts are shown with a network toast.
 */
package com.cytevik.living.act.wealth;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.WealthAdapter;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.Wealth;
import com.cytevik.living.entity.json.ListData;

import java.util.List;

class WealthListCallback extends ResponseCallback<String> {
	final MyFamilyWealthAct act;

	WealthListCallback(MyFamilyWealthAct act) {
		this.act = act;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// The error layout is hidden before parsing, so an unparsable reply also hides it while
		// leaving the list unchanged.
		act.errorLayout.setVisibility(View.GONE);
		ListData<Wealth> listData = ResultParser.parseList(
				response, act, Wealth.class);
		if (listData != null) {
			List<Wealth> wealths = listData.getList();
			// Each success replaces the adapter instead of updating the old one, so the list shows
			// only the latest reply.
			act.wealthAdapter = new WealthAdapter(act,
					wealths);
			act.wealthList.setAdapter(act.wealthAdapter);
		}
	}
	
	@Override
	public void onFailure(RequestError error, String msg) {
		act.errorLayout.setVisibility(View.VISIBLE);
		act.bottomLayout.setVisibility(View.VISIBLE);
		ToastUtils.showToastById(act, R.string.network_exception);
	}
}
