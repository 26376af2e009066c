/*
 * Handles a tap on any product inside an order's nested goods list as a tap on the whole order.
 * The tapped product's position and id are not used. A logged-out user is sent to login. An unpaid
 * order with status "1" opens payment confirmation with the order as JSON unless its pay status is
 * 2. Any other status opens order detail by id.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.buy.OrderDetailAct;
import com.cytevik.living.act.buy.PayConfirmAct;
import com.cytevik.living.entity.buy.Order;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.widget.linearlistview.LinearListView;
import com.cytevik.living.widget.linearlistview.OnItemClickListener;

class OrderItemClickListener implements OnItemClickListener {
	final OrderAdapter owner;
	private final Order order;
	
	OrderItemClickListener(OrderAdapter owner, Order order) {
		this.owner = owner;
		this.order = order;
	}
	@Override
	public void onItemClick(LinearListView parent, View view, int position, long id) {
		if (AppPrefs.isLogin(owner.hostContext)) {
			if (order.getOrderStatus().equals("1")) {
				// A null pay status counts as payable. The null check comes first because
				// comparing a null Integer with 2 would unbox it and throw.
				if (order.getClientPayStatus() == null || order.getClientPayStatus() != 2) {
					Intent intent = new Intent(owner.hostContext, PayConfirmAct.class);
					intent.putExtra("res", JSON.toJSONString(order));
					owner.hostContext.startActivity(intent);
				}
			} else {
				Intent intent = new Intent(owner.hostContext, OrderDetailAct.class);
				intent.putExtra("orderId", String.valueOf(order.getOrderId()));
				owner.hostContext.startActivity(intent);
			}
		} else {
			owner.hostContext.startActivity(new Intent(owner.hostContext, LoginNewAct.class));
		}
	}
}
