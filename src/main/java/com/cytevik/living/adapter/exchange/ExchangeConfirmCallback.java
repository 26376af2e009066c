/*
 * Handles the reply to a confirm-exchange request started by ConfirmExchangeClickListener. It
 * reaches the Context through parent.parent.adapter. That context must be an ExchangeDetailAct,
 * because onStart, onSuccess and onFailure cast it to show or hide the loading view. On a non-null
 * parsed result it reads the launchContent and joinContent objects, opens ExchangeSuccessAct with
 * both, and posts refresh events for the detail and list screens.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.act.huan.ExchangeDetailAct;
import com.cytevik.living.act.huan.ExchangeSuccessAct;
import com.cytevik.living.entity.event.ExchangeDetailRefreshEvent;
import com.cytevik.living.entity.event.ExchangeListRefreshEvent;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

import org.json.JSONObject;

class ExchangeConfirmCallback extends ResponseCallback<String> {
	final ConfirmExchangeClickListener parent;
	ExchangeConfirmCallback(ConfirmExchangeClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		((ExchangeDetailAct)parent.parent.adapter.context).showLoading();
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// The loading view is hidden right after parsing, and a null result skips everything that
		// follows.
		String result = ResultParser.parseResult(response, parent.parent.adapter.context);
		((ExchangeDetailAct)parent.parent.adapter.context).hideLoading();
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				// Each field is a JSON string that fastjson maps onto Exchange. A missing key
				// makes getString throw, which lands in the catch, so no screen opens and no event
				// is posted.
				Exchange exLaunch = JSON.parseObject(json.getString("launchContent"), Exchange.class);
				Exchange exJoin = JSON.parseObject(json.getString("joinContent"), Exchange.class);
				
				Intent intent = new Intent(parent.parent.adapter.context,ExchangeSuccessAct.class);
				intent.putExtra("launchContent", exLaunch);
				intent.putExtra("joinContent", exJoin);
				parent.parent.adapter.context.startActivity(intent);
				// The refresh events are posted only after the success screen is started, so both
				// are skipped if parsing threw.
				EventBus.getDefault().post(new ExchangeDetailRefreshEvent());
				EventBus.getDefault().post(new ExchangeListRefreshEvent());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String content) {
		((ExchangeDetailAct)parent.parent.adapter.context).hideLoading();
	}

}
