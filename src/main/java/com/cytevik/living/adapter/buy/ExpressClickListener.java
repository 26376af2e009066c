/*
 * Starts OrderExpressAct with the express company name and the tracking number of one supplier
 * order. Both are read behind null checks on the company and delivery objects. Both strings start
 * empty, so a missing company or delivery order means the click does nothing.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cytevik.living.act.buy.OrderExpressAct;
import com.cytevik.living.entity.buy.OrderGys;

/**
 * Opens express tracking for a supplier order, using hostContext from OrderGysStatusAdapter.
 */
class ExpressClickListener implements View.OnClickListener {
    final OrderGysStatusAdapter owner;
    private final OrderGys order;
    
    ExpressClickListener(OrderGysStatusAdapter owner, OrderGys order) {
        this.owner = owner;
        this.order = order;
    }
    @Override
    public void onClick(View v) {
        String expressName = "";
        String expressNo = "";
        if (order.getExpressCompany() != null) {
            expressName = order.getExpressCompany().getName();
        }
        if (order.getDeliveryOrder() != null) {
            expressNo = order.getDeliveryOrder().getExpressNo();
        }
        // Both values must be non-empty. TextUtils.isEmpty also treats a null returned by getName
        // or getExpressNo as empty, so that case opens nothing either.
        if (!TextUtils.isEmpty(expressNo) && !TextUtils.isEmpty(expressName)) {
            Intent intent = new Intent();
            intent.setClass(owner.hostContext, OrderExpressAct.class);
            intent.putExtra("expressCompany", expressName);
            intent.putExtra("expressNo", expressNo);
            owner.hostContext.startActivity(intent);
        }
    }
}
