/*
 * Handles the server reply to creating an order from OrderPayConfirmAct and decides what happens
 * next. One cart-removal error code closes the screen and posts a cart refresh. On success it
 * records the new order id on the activity and in the static pendingOrderId and lowers the cart
 * badge by the ordered quantity. It then either opens the detail page of an order paid fully by
 * red packet or starts the channel chosen by payType. The loading view shown in onStart is not
 * dismissed here on the WEIXINPAY and ALIPAY paths.
 */
package com.cytevik.living.act.buy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.buy.OrderFormCreatedEvent;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.entity.event.ShopCarRefreshEvent;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.shuangqian.ShuangQianWebViewAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;

class OrderCreateCallback extends ResponseCallback<String> {
  private final OrderPayConfirmAct activity;
  /**
   * payType selects the payment channel below; title is only passed on as the ShuangQian web view
   * title.
   */
  private final PayType payType;
  private final String title;

  OrderCreateCallback(OrderPayConfirmAct activity, PayType payType, String title) {
    this.activity = activity;
    this.payType = payType;
    this.title = title;
  }

  @Override
  public void onStart() {
    super.onStart();
    activity.showLoading();
  }

  @Override
  public void onSuccess(HttpResponse2<String> response) {
    JsonData jsonData = JSON.parseObject(response.result, JsonData.class);
    // This error code is checked before ResultParser sees the reply; when it matches, the screen
    // closes and ShopCarRefreshEvent listeners are notified.
    if (!TextUtils.isEmpty(jsonData.getErrCode()) && jsonData.getErrCode().equals("EbuyService.removeProdFromBuyCar.forEbuyOrder.failed")) {
      activity.dismissLoading();
      activity.finish();
      EventBus.getDefault().post(new ShopCarRefreshEvent());
    } else {
      String result = ResultParser.parseResult(response, activity);
      if (result != null) {
        UserData userData = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
        // When the stored user has no default room, or its group building is empty,
        // activity.syncAddress is called before payment continues.
        if (userData.getDefaultRoomInfo() == null || AppUtils.isEmptyOrNullText(userData.getDefaultRoomInfo().getGroupBuilding())) {
          activity.syncAddress();
        }
        JSONObject object = JSON.parseObject(result);
        String status = object.getString("payStatus");
        activity.orderId = object.getString("orderId");
        // The static copy of the id outlives this activity instance; the instance field is what
        // the intents below use.
        OrderPayConfirmAct.pendingOrderId = activity.orderId;
        // The badge count is the stored cart count minus the ordered quantity, e.g. 5 stored and 2
        // ordered posts 3; the stored count itself is not changed here.
        EventBus.getDefault().post(new ShopCarNumEvent(0, AppPrefs.getShopCarCount(activity) - activity.productQty));
        // This is an exact double comparison: the red-packet branch is taken only when the amount
        // used equals the order price, e.g. 30.00 of 30.00; any other amount starts a payment
        // channel.
        if (activity.redPacketUsed == activity.orderPrice) {
          // Payment status "2" goes straight to the order detail page; any other status only
          // dismisses the loading view and leaves the screen open.
          if (status.equals("2")) {
            activity.dismissLoading();
            activity.setResult(Activity.RESULT_OK);
            Intent intent = new Intent(activity, OrderDetailAct.class);
            intent.putExtra("orderId", activity.orderId);
            intent.putExtra("from", "2");
            activity.startActivity(intent);
            activity.finish();
            // The locally stored red-packet balance is reduced by the amount used, e.g. 80.00
            // minus 30.00 stores 50.00.
            userData.setHbBalance(userData.getHbBalance() - activity.redPacketUsed);
            AppPrefs.setUserInfo(activity, JSON.toJSONString(userData));
          } else {
            activity.dismissLoading();
          }
        } else {
          if (payType.equals(PayType.WEIXINPAY)) {
            activity.requestWeixinPrepay();
          } else if (payType.equals(PayType.ALIPAY)) {
            activity.requestPrePay(activity, activity.orderId, 2);
          } else if (payType.equals(PayType.SHUANGQIANPAY)) {
            activity.dismissLoading();
            Intent intent = new Intent(activity, ShuangQianWebViewAct.class);
            intent.putExtra("title", title);
            intent.putExtra("orderId", activity.orderId);
            intent.putExtra("from", 2);
            activity.startActivity(intent);
          }
          // These events are posted for any payType on this branch, notifying cart and order-form
          // listeners.
          EventBus.getDefault().post(new ShopCarRefreshEvent());
          EventBus.getDefault().post(new OrderFormCreatedEvent());
        }
      } else {
        // parseResult returned null, so only the loading view is dismissed.
        activity.dismissLoading();
      }
    }
  }

  @Override
  public void onFailure(RequestError error, String message) {
    activity.dismissLoading();
  }
}
