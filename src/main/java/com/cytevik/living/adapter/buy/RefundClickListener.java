/*
 * Opens a refund screen for a supplier order, passing its delivery order id as "id". The activity
 * is chosen by the status string given at construction. WeiFaHuo and YiFaHuo go to RefundAct.
 * TuiKuanShiBai, TuiKuanChuLiZhong and TuiKuanChengGong go to RefundDetailAct.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cytevik.living.act.buy.RefundAct;
import com.cytevik.living.act.buy.RefundDetailAct;
import com.cytevik.living.entity.buy.OrderGys;

class RefundClickListener implements View.OnClickListener {
    final OrderGysStatusAdapter owner;
    private final OrderGys order;
    private final String status;
    
    RefundClickListener(OrderGysStatusAdapter owner, OrderGys order, String status) {
        this.owner = owner;
        this.order = order;
        this.status = status;
    }
    @Override
    public void onClick(View v) {
        String returnId = "";
        if (order.getDeliveryOrder() != null) {
            returnId = order.getDeliveryOrder().getId();
        }
        // With no delivery order, or with an empty or null id, the click does nothing.
        if (!TextUtils.isEmpty(returnId)) {
            Intent intent = new Intent();
            intent.putExtra("id", returnId);
            // Each comparison calls equals on the literal, so a null status matches no branch
            // without throwing.
            if("TuiKuanShiBai".equals(status)) {
                intent.setClass(owner.hostContext, RefundDetailAct.class);
            } else if ("WeiFaHuo".equals(status)) {
                intent.setClass(owner.hostContext, RefundAct.class);
            } else if ("YiFaHuo".equals(status)) {
                intent.setClass(owner.hostContext, RefundAct.class);
            } else if ("TuiKuanChuLiZhong".equals(status)) {
                intent.setClass(owner.hostContext, RefundDetailAct.class);
            } else if ("TuiKuanChengGong".equals(status)) {
                intent.setClass(owner.hostContext, RefundDetailAct.class);
            }
            owner.hostContext.startActivity(intent);
        }
    }
}
