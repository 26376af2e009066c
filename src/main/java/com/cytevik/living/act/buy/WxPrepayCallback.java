package com.cytevik.living.act.buy;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.buy.WXPay;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.tencent.mm.sdk.e.a_2;

/**
 * Builds a pay request from the WeChat prepay reply and hands it to the activity's wxApi.
 */
class WxPrepayCallback extends ResponseCallback<String> {
  private final PayWayClickListener2 owner;

  WxPrepayCallback(PayWayClickListener2 owner) {
    this.owner = owner;
  }

  @Override
  public void onStart() {
    super.onStart();
    owner.activity.showLoading();
  }

  @Override
  public void onSuccess(HttpResponse2<String> response) {
    // Loading is dismissed before parsing, so every reply ends it, including an unparsable one.
    owner.activity.dismissLoading();
    String result = ResultParser.parseResult(response, owner.activity);
    if (result != null) {
      WXPay pay = JSON.parseObject(result, WXPay.class);
      a_2 req = new a_2();
      // Every request field is copied from the server reply; none is computed on the client.
      req.c = pay.getAppid();
      req.d = pay.getPartnerid();
      req.e = pay.getPrepayid();
      req.f = pay.getNoncestr();
      req.g = pay.getTimestamp();
      req.h = pay.getPackageValue();
      req.i = pay.getSign();
      owner.activity.wxApi.a(req);
    }
  }

  @Override
  public void onFailure(RequestError error, String message) {
    owner.activity.dismissLoading();
  }
}
