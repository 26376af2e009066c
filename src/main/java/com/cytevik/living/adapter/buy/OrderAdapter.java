/*
 * Renders each order as a box with its own nested goods list, an item count, a total, a status
 * label and pay and delete buttons. Clicks on those parts lead to order detail, payment
 * confirmation or login. The adapter itself listens to the pay button and finds the order again
 * from the position stored as the view tag. The head, the goods list and the delete button each
 * get a per-order listener that reads hostContext from here.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.buy.OrderDetailAct;
import com.cytevik.living.act.buy.PayConfirmAct;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.Order;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.widget.linearlistview.LinearListView;

import java.text.DecimalFormat;
import java.util.List;

public class OrderAdapter extends ListDataAdapter<Order> implements View.OnClickListener {
	/**
	 * Always two decimals, e.g. 12.5 is shown as ￥12.50.
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	Context hostContext;

	public OrderAdapter(Context context, List<Order> objects) {
		super(context, R.layout.item_act_order_list_box, objects);
		this.hostContext = context;
	}

	@Override
	protected void convert(ViewHolder holder, Order order, int position) {
		// A new nested adapter is built on every bind, over this order's product list.
		OrderGysStatusAdapter productAdapter = new OrderGysStatusAdapter(hostContext, order.getProductInfo(), order);
		
		String orderShowStatus = order.getOrderStatusShow();
		String orderStatus = order.getOrderStatus();
		Integer payStatus = order.getClientPayStatus();
		
		holder.setText(R.id.orderGysTotal, "共" + order.getExt_totalCount() + "件商品");
		holder.setListAdapter(R.id.goodsList, productAdapter);
		
		// Only these two display states set the colour of the total. Any other state leaves the
		// colour the view already had.
		if (orderShowStatus.equals("YiFuKuan")) {
			holder.setTextColor(R.id.orderTotal, hostContext.getResources().getColor(R.color.orderTabInactive));
		} else if (orderShowStatus.equals("DaiFuKuan")){
			holder.setTextColor(R.id.orderTotal, hostContext.getResources().getColor(R.color.orderTabActive));
		}
		
		holder.setText(R.id.orderTotal, "￥" + priceFormat.format(order.getTotalAmount()));
		
		// Status "1" with pay status 2 shows the label and no buttons. Status "1" with any other
		// pay status shows the pay and delete buttons and hides the label. Any other status shows
		// only the label.
		if (orderStatus.equals("1")) {
			if (payStatus != null && payStatus == 2) {
				holder.setText(R.id.orderStatus, "支付确认中").setVisible(R.id.orderPayButton, false)
								.setVisible(R.id.orderStatus, true).setVisible(R.id.orderDeleteButton, false);
			} else {
				// The position given here is what onClick later reads back as an Integer from the
				// clicked view's tag.
				holder.setButton(R.id.orderPayButton, this, "去付款", position).setVisible(R.id.orderPayButton, true)
								.setVisible(R.id.orderStatus, false).setVisible(R.id.orderDeleteButton, true);
			}
		} else {
			holder.setVisible(R.id.orderPayButton, false);
			holder.setVisible(R.id.orderDeleteButton, false);
			holder.setVisible(R.id.orderStatus, true);
		}
		
		// The head and the goods list both route through the same login, pay and detail checks in
		// their listeners.
		holder.setOnClickListener(R.id.orderHead, new OrderPayClickListener(this, order));
		
		LinearListView listView = (LinearListView) holder.findViewById(R.id.goodsList);
		listView.setOnItemClickListener(new OrderItemClickListener(this, order));
		
		holder.setOnClickListener(R.id.orderDeleteButton, new OrderDeleteClickListener(this, order, position));
	}

	@Override
	public void onClick(View v) {
		// The tag holds the adapter position, so it indexes the current item list.
		int position = (Integer) v.getTag();
		Order order = getItems().get(position);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.orderStatus:
			intent = new Intent(hostContext, OrderDetailAct.class);
			intent.putExtra("orderId", String.valueOf(order.getOrderId()));
			hostContext.startActivity(intent);
			break;
		case R.id.orderPayButton:
			// Only status "1" reacts. A logged-out user is sent to login. Pay status 2 opens
			// nothing, and a null pay status counts as payable.
			if (order.getOrderStatus().equals("1")) {
				if (!AppPrefs.isLogin(hostContext)) {
					hostContext.startActivity(new Intent(hostContext, LoginNewAct.class));
				} else if (order.getClientPayStatus() == null || order.getClientPayStatus() != 2) {
					intent = new Intent(hostContext, PayConfirmAct.class);
					// PayConfirmAct receives the whole order serialised to JSON under "res".
					intent.putExtra("res", JSON.toJSONString(order));
					hostContext.startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
	}
}
