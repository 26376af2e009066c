/*
 * Handles the reply to a cart sync request for ShopCarAct. On a parsed success it publishes the
 * server's productCount through EventBus and AppPrefs, and shows notEnoughMsg as a toast when it
 * is non-empty. It then clears the app-wide cart and selection lists and reloads the cart, passing
 * the reload flag through. On failure it shows the loading and bottom views along with a network
 * error toast.
 */
package com.cytevik.living.act.buy;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class CartSyncCallback extends ResponseCallback<String> {

	final ShopCarAct act;

	private final boolean reload;

	CartSyncCallback(ShopCarAct act, boolean reload) {
		this.act = act;
		this.reload = reload;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String result = ResultParser.parseResult(response, act);
		if (result != null) {
			JSONObject json = JSON.parseObject(result);

			// fastjson's getIntValue gives 0 when productCount is absent, so the badge event and
			// the stored count both fall to 0 in that case.
			EventBus.getDefault().post(
					new ShopCarNumEvent(0, json
							.getIntValue("productCount")));

			String message = json.getString("notEnoughMsg");
			if (!TextUtils.isEmpty(message)) {
				ToastUtils.showToast(act, json.getString("notEnoughMsg"));
			}

			act.getSharedPreferences("cnfantasia", 0);
			AppPrefs.setShopCarCount(act, json.getIntValue("productCount"));

			// Both lists are cleared before loadCart, so no entries from before the sync remain
			// when the reload runs.
			HynApplication.cartProducts.clear();
			HynApplication.selectedProducts.clear();

			act.loadCart(reload);
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(act, R.string.network_fail);
		act.loadingView.setVisibility(View.VISIBLE);
		act.bottomLayout.setVisibility(View.VISIBLE);
	}

}
