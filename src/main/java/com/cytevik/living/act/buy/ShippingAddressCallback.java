/*
 * Loads the default shipping address for OrderPayConfirmAct, saves it to AppPrefs and fills the
 * consignee views. The user name also becomes the activity's idName before refreshIdentityViews
 * redraws the identity views. hasMultipleAddresses ends up true only when the address has both a
 * name and a phone; otherwise the name view shows a prompt to complete the shipping details.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.buy.ShippingAdress;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ShippingAddressCallback extends ResponseCallback<String> {
  private final OrderPayConfirmAct activity;

  ShippingAddressCallback(OrderPayConfirmAct activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(HttpResponse2<String> response) {
    String result = ResultParser.parseResult(response, activity);
    if (result != null) {
      activity.shippingAddress = JSON.parseObject(result, ShippingAdress.class);
      // A null parse leaves the screen, the prefs and the flag unchanged.
      if (activity.shippingAddress != null) {
        // What is stored is the re-serialized ShippingAdress object, not the raw reply.
        AppPrefs.setShippingAddress(activity, JSON.toJSONString(activity.shippingAddress));
        activity.addressHint.setVisibility(View.GONE);
        activity.consigneeAddress.setText(activity.shippingAddress.getAddressTotal());
        // This is set before refreshIdentityViews so the redraw uses this name; IdInfoCallback may
        // later replace it with a non-empty server value.
        activity.idName = activity.shippingAddress.getUserName();
        activity.refreshIdentityViews();
        // A missing phone alone counts as incomplete: a name with a null phone shows the prompt
        // and leaves the phone view untouched.
        boolean hasNameAndPhone = activity.shippingAddress.getUserName() != null && activity.shippingAddress.getUserPhone() != null;
        if (hasNameAndPhone) {
          activity.consigneeName.setText(activity.shippingAddress.getUserName());
          activity.consigneePhone.setText(activity.shippingAddress.getUserPhone());
          activity.hasMultipleAddresses = true;
        } else {
          activity.consigneeName.setText("完善收货信息");
          activity.hasMultipleAddresses = false;
        }
      }
    }
  }

  @Override
  public void onFailure(RequestError error, String message) {
    ToastUtils.showToastById(activity, R.string.toast_get_data_fail);
  }
}
