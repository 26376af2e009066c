/*
 * Fills OrderConfirmAct's consignee section from the shipping address response. A parsed address
 * hides shopNameText and shows the full address. Name and phone are shown, and hasAddress set
 * true, only when both are present. Otherwise a fixed prompt string goes into the name field and
 * hasAddress is false. Failures only show a toast.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.buy.ShippingAdress;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class OrderAddressCallback extends ResponseCallback<String> {
    final OrderConfirmAct owner;

    OrderAddressCallback(OrderConfirmAct act) {
        super();
        this.owner = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, this.owner);
        if(result != null) {
            // shippingAddress is replaced even when parsing yields null, and in that case the
            // views keep their earlier content.
            this.owner.shippingAddress = JSON.parseObject(result, ShippingAdress.class);
            if(this.owner.shippingAddress != null) {
                this.owner.shopNameText.setVisibility(View.GONE);
                this.owner.consigneeAddressText.setText(this.owner.shippingAddress.getAddressTotal());
                if(this.owner.shippingAddress.getUserName() != null && this.owner.shippingAddress.getUserPhone() != null) {
                    this.owner.consigneeNameText.setText(this.owner.shippingAddress.getUserName());
                    this.owner.consigneePhoneText.setText(this.owner.shippingAddress.getUserPhone());
                    this.owner.hasAddress = true;
                } else {
                    // The phone view is not touched on this path, so it keeps any text set
                    // earlier.
                    this.owner.consigneeNameText.setText("完善收货信息");
                    this.owner.hasAddress = false;
                }
            }
        }

    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(this.owner, 2131492989);
    }
}
