/*
 * Fills the shop type list of PropertyProductListAct from cached data and from the network reply.
 * Each path that parses builds a new ShopTypeAdapter and sets it on typeListView, so whichever
 * parsed source arrives last is the list shown.
 */
package com.cytevik.living.act.buy;

import com.cytevik.living.R;
import com.cytevik.living.adapter.buy.ShopTypeAdapter;
import com.cytevik.living.entity.buy.ShopType;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.List;

class ShopTypeCallback extends ResponseCallback<String> {
  private final PropertyProductListAct activity;

  ShopTypeCallback(PropertyProductListAct activity) {
    this.activity = activity;
  }

  @Override
  public void onCacheLoaded(String cachedData) {
    // An empty or null cache is skipped; the cache goes through parseListQuietly, while the
    // network reply goes through parseList.
    if (!AppUtils.isEmptyOrNull(cachedData)) {
      ListData<ShopType> listData = ResultParser.parseListQuietly(cachedData, activity, ShopType.class);
      if (listData != null) {
        List<ShopType> typeList = listData.getList();
        activity.typeAdapter = new ShopTypeAdapter(activity, typeList);
        activity.typeListView.setAdapter(activity.typeAdapter);
      }
    }
  }

  @Override
  public void onSuccess(HttpResponse2<String> response) {
    ListData<ShopType> listData = ResultParser.parseList(response, activity, ShopType.class);
    // A null parse keeps the current adapter, so a cached list stays in place if the network reply
    // is rejected.
    if (listData != null) {
      List<ShopType> typeList = listData.getList();
      activity.typeAdapter = new ShopTypeAdapter(activity, typeList);
      activity.typeListView.setAdapter(activity.typeAdapter);
    }
  }

  @Override
  public void onFailure(RequestError error, String message) {
    // Only a toast is shown; any list already on screen stays.
    ToastUtils.showToastById(activity, R.string.toast_get_data_fail);
  }
}
