/*
 * Opens a screen when any product in a sub-order's list is tapped, choosing it from the parent
 * order's status rather than the tapped product. For order status "1" it opens PayConfirmAct with
 * the whole order serialized to JSON under "res", unless clientPayStatus is 2, in which case
 * nothing happens. Any other status opens OrderDetailAct with the order id as a string.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.act.buy.OrderDetailAct;
import com.cytevik.living.act.buy.PayConfirmAct;
import com.cytevik.living.widget.linearlistview.LinearListView;
import com.cytevik.living.widget.linearlistview.OnItemClickListener;

class OrderGysProductClickListener implements OnItemClickListener {
    final OrderGysStatusAdapter adapter;

    OrderGysProductClickListener(OrderGysStatusAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {

        if (adapter.order.getOrderStatus().equals("1")) {
            // The null check comes first so the unboxing comparison with 2 never sees a null
            // Integer.
            if (adapter.order.getClientPayStatus() == null || adapter.order.getClientPayStatus() != 2) {
                Intent intent = new Intent(adapter.hostContext, PayConfirmAct.class);
                intent.putExtra("res", JSON.toJSONString(adapter.order));
                adapter.hostContext.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(adapter.hostContext, OrderDetailAct.class);
            intent.putExtra("orderId", String.valueOf(adapter.order.getOrderId()));
            adapter.hostContext.startActivity(intent);
        }
    }
}
