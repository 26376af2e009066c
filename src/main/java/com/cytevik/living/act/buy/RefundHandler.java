/*
 * Main-thread side of RefundAct's data load. Message 1 hides loadingView and builds the product
 * list through setupProductList; message 2 toasts a network error and shows loadingView and
 * errorView; any other code does nothing.
 */
package com.cytevik.living.act.buy;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.util.ToastUtils;

class RefundHandler extends Handler{
	final RefundAct activity;
	RefundHandler(RefundAct activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				activity.loadingView.setVisibility(View.GONE);
				activity.setupProductList();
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
