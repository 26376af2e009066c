/*
 * Handles taps on an order's head area with the same routing as the goods-list listener. A
 * logged-out user goes to login. An unpaid order whose pay status is not 2 goes to payment
 * confirmation. Every other status goes to order detail by id.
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

class OrderPayClickListener implements View.OnClickListener {
	final OrderAdapter owner;
	private final Order order;
	
	OrderPayClickListener(OrderAdapter owner, Order order) {
		this.owner = owner;
		this.order = order;
	}
	@Override
	public void onClick(View v) {
		if (AppPrefs.isLogin(owner.hostContext)) {
			if (order.getOrderStatus().equals("1")) {
				if (order.getClientPayStatus() == null || order.getClientPayStatus() != 2) {
					Intent intent = new Intent(owner.hostContext, PayConfirmAct.class);
					// The full order is serialised by fastjson under the "res" key, and pay status
					// 2 leaves the tap with no effect.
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
