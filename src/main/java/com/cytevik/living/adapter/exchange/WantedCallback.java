/*
 * Applies the result of a wanted request that WantedClickListener sends for status-2 rows. On a
 * non-null parsed result it marks the relation as no longer wanted-able and restyles the tapped
 * button to the white-on-red selected look, showing the count plus one. On failure it hides the
 * loading view and shows a connection-error toast.
 */
package com.cytevik.living.adapter.exchange;

import android.graphics.Color;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.huan.ExchangeDetailAct;
import com.cytevik.living.entity.huan.RelationExchange;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class WantedCallback extends ResponseCallback<String> {
	final WantedClickListener parent;
	private final RelationExchange exchange;
	private final TextView wantedView;
	WantedCallback(WantedClickListener parent, RelationExchange exchange,TextView wantedView) {
		this.parent = parent;
		this.exchange = exchange;
		this.wantedView = wantedView;
	}
	

	@Override
	public void onStart() {
		super.onStart();
	}
	

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		String result = ResultParser.parseResult(response, parent.adapter.context);
		
		if (result != null) {
			// Clearing the flag makes the next tap show the wait toast in WantedClickListener
			// instead of posting again, and makes a rebind draw the selected style.
			exchange.setExt_isWantedAble(false);
			wantedView.setTextColor(Color.parseColor("#ffffff"));
			// Only the label goes up by one, so a stored 4 shows 5, while the model's wanted count
			// stays unchanged.
			wantedView.setText((exchange.getExt_wantedCount() + 1)+"");
			wantedView.setBackgroundResource(R.drawable.btn_corner_red4);
			wantedView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selected_icon, 0, 0, 0);
			// Uses the same 13 dp horizontal padding that RelationExchangeAdapter uses for this
			// button.
			int pixel = AppUtils.dipToPx(parent.adapter.context, 13);
			wantedView.setPadding(pixel, 0, pixel, 0);
			
			
		}
	}


	@Override
	public void onFailure(RequestError error, String content) {
		((ExchangeDetailAct)parent.adapter.context).hideLoading();
		ToastUtils.showToastById(parent.adapter.context, R.string.connection_error);
	}

}
