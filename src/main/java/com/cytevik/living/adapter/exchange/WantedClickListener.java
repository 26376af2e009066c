/*
 * Handles taps on the wanted button of a relation row, and sends a logged-out user to the login
 * screen. When logged in, status 1 opens a confirm dialog whose buttons are
 * ConfirmExchangeClickListener and DismissClickListener. Status 2 posts the relation id to
 * exchange/doRelationWanted.json, unless the relation is no longer wanted-able, in which case a
 * wait toast appears. Other status values do nothing.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.entity.huan.RelationExchange;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.ConfirmDialog;

class WantedClickListener implements View.OnClickListener {
	final RelationExchangeAdapter adapter;
	private final RelationExchange exchange;
	private final TextView wantedView;
	WantedClickListener(RelationExchangeAdapter adapter,RelationExchange exchange,TextView wantedView) {
		this.adapter = adapter;
		this.exchange = exchange;
		this.wantedView = wantedView;
	}

	@Override
	public void onClick(View v) {
		if (AppPrefs.isLogin(adapter.context)) {
			if ( adapter.status == 1 ) {
				// The same dialog is passed to both button handlers so that either one can dismiss
				// it.
				final ConfirmDialog dialog = new ConfirmDialog(adapter.context, R.style.dialog, true);
				dialog.setMessage("确定要和Ta换？");
				dialog.setConfirmButton("确定", new ConfirmExchangeClickListener(this,dialog,exchange));
				dialog.setCancelButton("取消", new DismissClickListener(this,dialog));
				dialog.show();
			} else if ( adapter.status == 2 ) {
				if(exchange.getExt_isWantedAble()){
					RequestParams params = new RequestParams();
					params.put("exchangeRelationId", String.valueOf(exchange.getId()));
					// wantedView is passed on so that WantedCallback restyles this exact button.
					HttpManager.getDefault().post("exchange/doRelationWanted.json", params, new WantedCallback(this,exchange,wantedView));
				}else{
					ToastUtils.showToast(adapter.context, "请稍后再跪求换");
				}
			}	
		} else {
			Intent intent = new Intent(adapter.context, LoginNewAct.class);
			adapter.context.startActivity(intent);
		}
		
	}
	
}
