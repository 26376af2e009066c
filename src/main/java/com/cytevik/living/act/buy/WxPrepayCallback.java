/*
 * Turns the server's WeChat prepay reply into a PayReq and sends it through the activity's WeChat
 * API, for orders paid from ExistingOrderPayWayClickListener. It reaches PayConfirmAct through the
 * listener's activity field, showing the loading view on start and dismissing it on both success
 * and failure.
 */
package com.cytevik.living.act.buy;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.buy.WXPay;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.tencent.mm.sdk.modelpay.PayReq;

class WxPrepayCallback extends ResponseCallback<String> {
  private final ExistingOrderPayWayClickListener owner;

  WxPrepayCallback(ExistingOrderPayWayClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onStart() {
    super.onStart();
    owner.activity.showLoading();
  }

  @Override
  public void onSuccess(HttpResponse2<String> response) {
    // The loading view is dismissed before parsing, so it goes away even when parseResult returns
    // null.
    owner.activity.dismissLoading();
    String result = ResultParser.parseResult(response, owner.activity);
    if (result != null) {
      WXPay pay = JSON.parseObject(result, WXPay.class);
      // Each PayReq field is copied one-to-one from the WXPay reply; the signature is taken from
      // the reply, not computed here.
      PayReq req = new PayReq();
      req.appId = pay.getAppid();
      req.partnerId = pay.getPartnerid();
      req.prepayId = pay.getPrepayid();
      req.nonceStr = pay.getNoncestr();
      req.timeStamp = pay.getTimestamp();
      req.packageValue = pay.getPackageValue();
      req.sign = pay.getSign();
      // The result of the payment does not come back through this callback.
      owner.activity.wxApi.sendReq(req);
    }
  }

  @Override
  public void onFailure(RequestError error, String message) {
    owner.activity.dismissLoading();
  }
}
