/*
 * Shows the shop home listing on ShoppingNewAct from either cached or fresh data. Both paths parse
 * the payload into a ShopIndexType on the host. When one is present they show the tag bar with its
 * home type and bind a new product adapter, and a null parse hides the tag bar. Fresh data simply
 * replaces what the cache drew.
 */
package com.cytevik.living.act.main;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.adapter.buy.ShopIndexAdapter;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.buy.ShopIndexType;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;

import java.util.List;

class ShopIndexCallback extends ResponseCallback<String> {

    private final ShoppingNewAct host;

    ShopIndexCallback(ShoppingNewAct host) {
        this.host = host;
    }

    @Override
    public void onCacheLoaded(String data) {
        // Uses the String overload of parseResult, since cached data arrives as raw text rather
        // than as an HttpResponse2.
        if (!AppUtils.isEmptyOrNull(data)) {
            String localData = ResultParser.parseResult(data, host);
            host.indexType = JSON.parseObject(localData, ShopIndexType.class);
            if (host.indexType != null) {// 有数据
                host.tagLayout.setVisibility(View.VISIBLE);
                host.tagText.setText(host.indexType.getHomeType());
                List<Shop> productList = host.indexType.getEbuyProdForLstList();
                host.productAdapter = new ShopIndexAdapter(host, productList, host.indexType);
                host.menuList.setAdapter(host.productAdapter, true);
            } else {// 无数据
                host.tagLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        String shopData = ResultParser.parseResult(result, host);// 解析结果数据，可能为空
        // Empty parsed data leaves whatever the cache already showed on screen.
        if (!TextUtils.isEmpty(shopData)) {
            host.indexType = JSON.parseObject(shopData, ShopIndexType.class);
            if (host.indexType != null) {// 有数据
                host.tagLayout.setVisibility(View.VISIBLE);
                host.tagText.setText(host.indexType.getHomeType());
                List<Shop> productList = host.indexType.getEbuyProdForLstList();
                host.productAdapter = new ShopIndexAdapter(host, productList, host.indexType);
                host.menuList.setAdapter(host.productAdapter, true);
            } else {// 无数据
                host.tagLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Failure is ignored, so cached content stays on screen and no message appears.
     */
    @Override
    public void onFailure(RequestError error, String msg) {

    }

}
