/*
 * Confirm-button handler of the receipt dialog. It closes the dialog, then posts the parent order
 * id and this sub-order's delivery order id to the confirm-received endpoint. The row's holder and
 * sub-order are passed on so ConfirmReceivedCallback can update that row when the reply arrives.
 */
package com.cytevik.living.adapter.buy;

import android.view.View;

import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.OrderGys;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class ConfirmReceivedListener implements View.OnClickListener {
    final ReceiveConfirmListener parent;
    private final ConfirmDialog dialog;
    private final OrderGys orderGys;
    private final ViewHolder holder;

    ConfirmReceivedListener(ReceiveConfirmListener parent, ConfirmDialog dialog, OrderGys orderGys, ViewHolder holder) {
        this.parent = parent;
        this.dialog = dialog;
        this.orderGys = orderGys;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(parent.adapter.order.getOrderId()));
        // The receive button that leads here is made visible only in branches reached with a
        // non-null delivery order, so getDeliveryOrder() is set here.
        params.put("deliveryOrderId", orderGys.getDeliveryOrder().getId());

        HttpManager.getDefault().post("ebuyNew/confirmReceived.json", params
                , new ConfirmReceivedCallback(ConfirmReceivedListener.this, holder, orderGys));
    }
}
