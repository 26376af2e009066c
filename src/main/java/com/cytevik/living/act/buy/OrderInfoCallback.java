/*
 * Builds OrderConfirmAct's order summary from the order info response. The list field is parsed
 * into ShopCar groups that back the confirm adapter. Every product in every group becomes a
 * ProductL id and quantity pair, serialized into shopsParam. Three money fields are then formatted
 * to two decimals into freightText, discountText and totalPriceText. loadingView is hidden on both
 * success and failure.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.adapter.buy.ShopCarConfirmAdapter;
import com.cytevik.living.entity.buy.ProductL;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.buy.ShopCar;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class OrderInfoCallback extends ResponseCallback<String> {
    final OrderConfirmAct owner;

    OrderInfoCallback(OrderConfirmAct act) {
        super();
        this.owner = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        this.owner.loadingView.setVisibility(View.GONE);
        String result = ResultParser.parseResult(response, this.owner);
        if(result != null) {
            JSONObject json = JSON.parseObject(result);
            List cars = JSONArray.parseArray(json.getString("list"), ShopCar.class);
            this.owner.productAdapter = new ShopCarConfirmAdapter(this.owner, cars);
            this.owner.productListView.setAdapter(this.owner.productAdapter);
            ArrayList products = new ArrayList();
            Iterator carIterator = cars.iterator();

            while(carIterator.hasNext()) {
                ShopCar car = (ShopCar)carIterator.next();
                List shops = car.getProductList();
                Iterator shopIterator = shops.iterator();

                while(shopIterator.hasNext()) {
                    Shop shop = (Shop)shopIterator.next();
                    products.add(new ProductL(shop.getId(), shop.getProductQty().intValue()));
                }
            }

            // shopsParam is written only when at least one product was found, so an empty order
            // keeps its previous value; e.g. two products give a two-element JSON array.
            if(!products.isEmpty()) {
                this.owner.shopsParam = JSONArray.toJSONString(products);
            }

            // Each value uses %.2f, so 12.5 shows as ￥12.50. discountText also gets a leading plus
            // sign, and totalPriceText carries no currency mark.
            this.owner.freightText.setText("￥" + String.format("%.2f", json.getDoubleValue("ext_totalMoney")));
            this.owner.discountText.setText("+￥" + String.format("%.2f", json.getDoubleValue("ext_Fee")));
            this.owner.totalPriceText.setText(String.format("%.2f", json.getDoubleValue("ext_totalMoney_Fee")));
        }

    }

    @Override
    public void onFailure(RequestError error, String message) {
        this.owner.loadingView.setVisibility(View.GONE);
        ToastUtils.showToastById(this.owner, 2131492989);
    }
}
