/*
 * Main-thread side of RefundDetailAct's load. Message 1 hides loadingView and fills the detail
 * views; message 2 toasts a network error and shows loadingView together with errorView; any other
 * code is ignored.
 */
package com.cytevik.living.act.buy;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.util.ToastUtils;

class RefundDetailHandler extends Handler{
	final RefundDetailAct activity;
	RefundDetailHandler(RefundDetailAct activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				activity.loadingView.setVisibility(View.GONE);
				activity.fillViews();
				break;
			case 2:
				ToastUtils.showToastById(activity, R.string.message_no_network);
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.errorView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}
}
