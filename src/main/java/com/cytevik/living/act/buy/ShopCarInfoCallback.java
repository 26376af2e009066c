/*
 * Builds the order confirmation from the cart reply. It installs the product adapter, collects
 * every product id and quantity into the activity's shops JSON, and records merchants whose totals
 * meet the least-delivery test or, when film tickets are present, the max-delivery test. It then
 * shows the price, the totals and the coupon state. loadRedPacketBalance is called last, after
 * orderPrice is set, because BalanceCallback caps the deduction against orderPrice.
 */
package com.cytevik.living.act.buy;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.adapter.buy.ShopCarConfirmAdapter;
import com.cytevik.living.entity.buy.ProductL;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.buy.ShopCar;
import com.cytevik.living.entity.property.Surprise;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ShopCarInfoCallback extends ResponseCallback<String> {
  private final OrderPayConfirmAct activity;

  ShopCarInfoCallback(OrderPayConfirmAct activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(HttpResponse2<String> response) {
    String result = ResultParser.parseResult(response, activity);
    if (result != null) {
      // The progress view is hidden only when the reply parses; onFailure shows it instead.
      activity.progressView.setVisibility(View.GONE);
      JSONObject object = JSON.parseObject(result);
      List<ShopCar> carList = JSONArray.parseArray(object.getString("list"), ShopCar.class);
      // The film-ticket check inside the loop reads productAdapter, so it is assigned first.
      activity.productAdapter = new ShopCarConfirmAdapter(activity, carList);
      activity.productList.setAdapter(activity.productAdapter);
      activity.productList.addView(activity.redPacketView);
      List<ProductL> productList = new ArrayList<ProductL>();
      activity.updateIdentityVisibility();
      // mFee sums each merchant's getSignalMer_Fee, e.g. 3.00 and 5.00 give 8.00, which is shown
      // below with a plus sign.
      double mFee = 0;
      for (ShopCar car : carList) {
        mFee += car.getSignalMer_Fee();
        List<Shop> shops = car.getProductList();
        // Every product of every merchant is included, e.g. two merchants with 2 and 1 products
        // give three ProductL entries.
        for (Shop shop : shops) {
          productList.add(new ProductL(shop.getId(), shop.getProductQty()));
        }
        // Merchants for which isGreaterThan(least delivery amount, merchant total) holds are
        // collected. The list is created only on the first match, so it stays null when none
        // match, and new matches are appended to any existing list.
        if (activity.isGreaterThan(car.getLeastDeliveryAmt(), car.getSignalMer_totalMoney())) {
          if (activity.leastDeliveryShops == null) {
            activity.leastDeliveryShops = new ArrayList<ShopCar>();
          }
          activity.leastDeliveryShops.add(car);
        }
        // isInRange on the merchant's max delivery amount is applied only when the adapter reports
        // film tickets; matches are collected in the same way.
        if (activity.productAdapter.getHasFilmTickets() && activity.isInRange(car.getMaxDeliveryAmt(), car.getSignalMer_totalMoney())) {
          if (activity.maxDeliveryShops == null) {
            activity.maxDeliveryShops = new ArrayList<ShopCar>();
          }
          activity.maxDeliveryShops.add(car);
        }
      }
      // When no products are found, shops keeps whatever it held before.
      if (!productList.isEmpty()) {
        activity.shops = JSONArray.toJSONString(productList);
      }
      // orderPrice comes from ext_totalMoney_Fee, while the red-packet available text shows the
      // separate ext_totalMoney field.
      activity.orderPrice = object.getDoubleValue("ext_totalMoney_Fee");
      activity.payAmount.setText("￥" + String.format("%.2f", activity.orderPrice));
      activity.redPacketAvailable.setText("￥" + String.format("%.2f", object.getDoubleValue("ext_totalMoney")));
      activity.redPacketUsable.setText("+￥" + String.format("%.2f", mFee));
      activity.containsCoupon = object.getBooleanValue("ext_isContainCoupon");
      // Coupon details are parsed only when coupons are flagged and the combination info is
      // non-empty; otherwise the hint shows a plain label with an icon and the arrow is hidden.
      if (activity.containsCoupon && !TextUtils.isEmpty(object.getString("ext_couponCombiInfo"))) {
        JSONObject couponObject = JSON.parseObject(object.getString("ext_couponCombiInfo"));
        activity.maxUseCouponsValue = couponObject.getDoubleValue("maxCouponAmount");
        activity.couponsValue = couponObject.getDoubleValue("suggestSavedAmount");
        activity.totalCouponsList = JSONArray.parseArray(couponObject.getString("totalCouponList"), Surprise.class);
        activity.suggestCouponIdList = JSONArray.parseArray(couponObject.getString("suggestIdList"), String.class);
        activity.couponPercent = couponObject.getDoubleValue("payPercent");
        // The int cast truncates payPercent to a whole percent, e.g. 0.305 shows 30%.
        activity.couponHint.setText("消费券(最多订单金额" + ((int) (activity.couponPercent * 100)) + "%)");
        activity.couponArrow.setVisibility(View.VISIBLE);
      } else {
        activity.couponHint.setText("消费券");
        activity.couponHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_coupon, 0);
        activity.couponArrow.setVisibility(View.GONE);
      }
      // Kept last so the balance reply finds orderPrice already set.
      activity.loadRedPacketBalance();
    }
  }

  @Override
  public void onFailure(RequestError error, String message) {
    ToastUtils.showToastById(activity, R.string.toast_get_data_fail);
    activity.progressView.setVisibility(View.VISIBLE);
    activity.bottomLayout.setVisibility(View.VISIBLE);
  }
}
