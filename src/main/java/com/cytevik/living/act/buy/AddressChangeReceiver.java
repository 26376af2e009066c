/*
 * Copies a shipping address delivered by broadcast onto the order confirmation screen, writing
 * straight into the activity's package-visible fields and views so later order steps read the new
 * address.
 */
package com.cytevik.living.act.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cytevik.living.entity.buy.ShippingAdress;

class AddressChangeReceiver extends BroadcastReceiver {
  private final OrderPayConfirmAct activity;

  AddressChangeReceiver(OrderPayConfirmAct activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The sender must put a serialized ShippingAdress under "info"; the lines below read its name,
    // phone and full address.
    activity.shippingAddress = (ShippingAdress) intent.getSerializableExtra("info");
    activity.addressHint.setVisibility(View.GONE);
    activity.consigneeName.setText(activity.shippingAddress.getUserName());
    activity.consigneePhone.setText(activity.shippingAddress.getUserPhone());
    activity.consigneeAddress.setText(activity.shippingAddress.getAddressTotal());
    // Same flag ShippingAddressCallback sets when an address has both name and phone.
    activity.hasMultipleAddresses = true;
  }
}
