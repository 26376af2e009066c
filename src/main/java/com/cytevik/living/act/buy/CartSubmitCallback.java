/*
 * Handles the reply after a product is submitted to the cart. It broadcasts and stores the cart
 * count returned by the server. It then rebuilds the activity's shops JSON so that it holds only
 * that one product and its quantity, clears isAll, and asks the activity to check products.
 */
package com.cytevik.living.act.buy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.entity.buy.ProductL;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class CartSubmitCallback extends ResponseCallback<String> {
  private final OrderPayConfirmAct activity;

  CartSubmitCallback(OrderPayConfirmAct activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(HttpResponse2<String> response) {
    String result = ResultParser.parseResult(response, activity);
    if (result != null) {
      JSONObject object = JSON.parseObject(result);
      // The same productCount value goes to the event bus and to AppPrefs, so listeners and later
      // reads of the stored count agree.
      ShopCarNumEvent event = new ShopCarNumEvent(0, object.getIntValue("productCount"));
      EventBus.getDefault().post(event);
      AppPrefs.setShopCarCount(activity, object.getIntValue("productCount"));
      activity.isAll = false;
      // shops becomes a one-element JSON array built from shopId and productQty, replacing
      // whatever list it held before.
      List<ProductL> productList = new ArrayList<ProductL>();
      ProductL productL = new ProductL();
      productL.setProductId(activity.shopId);
      productL.setProductQty(activity.productQty);
      productList.add(productL);
      activity.shops = JSONArray.toJSONString(productList);
      // checkProducts runs only after shops is replaced, so it sees the single product.
      activity.checkProducts();
    }
  }

  @Override
  public void onFailure(RequestError error, String message) {
    // On failure only a toast is shown; shops and the cart count stay unchanged.
    ToastUtils.showToastById(activity, R.string.toast_get_data_fail);
  }
}
