/*
 * Handles the confirm button of the dialog that WantedClickListener shows: it closes the dialog,
 * then posts the relation id to exchange/confirmExchangeRelation.json, and ExchangeConfirmCallback
 * handles the reply.
 */
package com.cytevik.living.adapter.exchange;

import android.view.View;

import com.cytevik.living.entity.huan.RelationExchange;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class ConfirmExchangeClickListener implements View.OnClickListener {
	final WantedClickListener parent;
	private final ConfirmDialog dialog;
	private final RelationExchange exchange;
	ConfirmExchangeClickListener(WantedClickListener parent, ConfirmDialog dialog, RelationExchange exchange) {
		this.parent = parent;
		this.dialog = dialog;
		this.exchange = exchange;
	}
	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the request starts, so it is gone whether the call later
		// succeeds or fails.
		dialog.dismiss();
		RequestParams params = new RequestParams();
		params.put("exchangeRelationId", String.valueOf(exchange.getId()));
		HttpManager.getDefault().post("exchange/confirmExchangeRelation.json", params, new ExchangeConfirmCallback(this));
	}
	
}
