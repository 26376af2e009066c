/*
 * Handles the confirm button of the delete-order dialog. It closes the dialog, then posts the
 * order id to the delete endpoint. The row position goes to DeleteOrderCallback, which reaches the
 * adapter through the chain of owner fields.
 */
package com.cytevik.living.adapter.buy;

import android.view.View;

import com.cytevik.living.entity.buy.Order;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class DeleteConfirmListener implements View.OnClickListener {
	/**
	 * DeleteOrderCallback reads this field to reach OrderAdapter by way of the
	 * OrderDeleteClickListener.
	 */
	final OrderDeleteClickListener owner;
	private final ConfirmDialog dialog;
	private final Order order;
	private final int position;
	
	DeleteConfirmListener(OrderDeleteClickListener owner,
			ConfirmDialog dialog, Order order, int position) {
		this.owner = owner;
		this.dialog = dialog;
		this.order = order;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		RequestParams parameters = new RequestParams();
		parameters.put("orderId", String.valueOf(order.getOrderId()));
		HttpManager.getDefault().post("ebuy/delOrderById.json",
						parameters, new DeleteOrderCallback(this, position));
	}
}
