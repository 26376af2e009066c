/*
 * Network-error click handler that hides the error layout and reloads the order list from page 1.
 */
package com.cytevik.living.fragment.buy;

import android.view.View;

class OrderListRetryListener implements View.OnClickListener {
	final OrderListFragment fragment;

	OrderListRetryListener(OrderListFragment orderListFragment) {
		fragment = orderListFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.networkErrorLayout.setVisibility(View.GONE);
		fragment.page = 1;
		fragment.loadOrders();
	}
}
