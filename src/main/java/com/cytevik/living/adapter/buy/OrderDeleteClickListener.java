/*
 * Opens a confirmation dialog when an order row's delete button is tapped. Its confirm button is
 * wired to DeleteConfirmListener, which carries the order and row position on to the delete
 * request. Its cancel button is wired to DismissClickListener.
 */
package com.cytevik.living.adapter.buy;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.buy.Order;
import com.cytevik.living.widget.ConfirmDialog;

class OrderDeleteClickListener implements View.OnClickListener {
	final OrderAdapter owner;
	private final Order order;
	private final int position;
	
	OrderDeleteClickListener(OrderAdapter owner, Order order, int position) {
		this.owner = owner;
		this.order = order;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		final ConfirmDialog dialog = new ConfirmDialog(owner.hostContext, R.style.dialog, true);
		dialog.setMessage("确认删除该订单");
		
		dialog.setConfirmButton("确定", new DeleteConfirmListener(this, dialog, order, position));
		dialog.setCancelButton("取消", new DismissClickListener(this, dialog));
		dialog.show();
	}
}
