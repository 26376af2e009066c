/*
 * Opens the owner's order screen for a group-buy row. Delivery status 1 leads to DeliveryOrderAct,
 * and anything else leads to ReservationDetailsAct, which also receives ext_deliverAble as
 * "isShow". Both screens get the item id. PinShopAdapter attaches this listener to the order
 * button of rows the user owns.
 */
package com.cytevik.living.adapter.pin;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.pin.DeliveryOrderAct;
import com.cytevik.living.act.pin.ReservationDetailsAct;
import com.cytevik.living.entity.pin.PinShopInfo;

class PinItemClickListener implements View.OnClickListener {

    final PinShopAdapter adapter;
    private final PinShopInfo info;

    PinItemClickListener(PinShopAdapter adapter, PinShopInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (info.getDeliveryStatus() == 1) {// 发货单
            intent.setClass(adapter.context, DeliveryOrderAct.class);
        } else {
            intent.setClass(adapter.context,
                    ReservationDetailsAct.class);
            intent.putExtra("isShow", info.getExt_deliverAble());
        }
        intent.putExtra("id", info.getId());
        adapter.context.startActivity(intent);
    }
}
