/*
 * Confirm-button handler for the cancel dialog; it passes its stored bean and position to
 * DredgeReserveAdapter.cancelDredge.
 */
package com.cytevik.living.adapter.dredge;

import android.content.DialogInterface;

import com.cytevik.living.entity.dredge.MyDredgeReserveBean;

class CancelConfirmListener implements DialogInterface.OnClickListener {
	final DredgeReserveAdapter adapter;
	private final MyDredgeReserveBean bean;
	private final int position;

	CancelConfirmListener(DredgeReserveAdapter adapter, MyDredgeReserveBean bean, int position) {
		this.adapter=adapter;
		this.bean=bean;
		this.position=position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.cancelDredge(bean, position);
	}
}
