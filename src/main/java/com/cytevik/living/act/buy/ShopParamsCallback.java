/*
 * Fills the parameter list of ShopParametersAct from a list reply, building a new ShopParamAdapter
 * on each success. The empty view is hidden in both outcomes, so a failure leaves only a network
 * error toast.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.buy.ShopParamAdapter;
import com.cytevik.living.entity.buy.ShopParams;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ShopParamsCallback extends ResponseCallback<String> {

	final ShopParametersAct act;

	ShopParamsCallback(ShopParametersAct act) {
		this.act = act;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		act.emptyView.setVisibility(View.GONE);
		ListData data = ResultParser.parseList(response, act, ShopParams.class);
		// When parseList returns null, the previous adapter, if there is one, stays in place.
		if (data != null) {
			ShopParamAdapter adapter = new ShopParamAdapter(act, data.getList());
			act.listView.setAdapter(adapter);
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		act.emptyView.setVisibility(View.GONE);
		ToastUtils.showToastById(act, R.string.network_fail);
	}

}
