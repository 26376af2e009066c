/*
 * Fills the order-confirm screen's consignee fields from an address sent by broadcast, and marks
 * the activity as having an address by writing straight into the activity's fields.
 */
package com.cytevik.living.act.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cytevik.living.entity.buy.ShippingAdress;

class AddressReceiver extends BroadcastReceiver {
    final OrderConfirmAct activity;

    AddressReceiver(OrderConfirmAct act) {
        activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Expects a ShippingAdress under "info"; the getters below need it to be non-null.
        activity.shippingAddress = (ShippingAdress) intent.getSerializableExtra("info");
        activity.shopNameText.setVisibility(View.GONE);
        activity.consigneeNameText.setText(activity.shippingAddress.getUserName());
        activity.consigneePhoneText.setText(activity.shippingAddress.getUserPhone());
        activity.consigneeAddressText.setText(activity.shippingAddress.getAddressTotal());
        activity.hasAddress = true;
    }
}
