/*
 * Posts a request that removes one unit of an item from the cart when its minus button is clicked.
 * It uses the same endpoint as the add path with a negative change, and the reply goes to
 * ReduceQtyCallback.
 */
package com.cytevik.living.adapter.buy;

import android.view.View;

import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;

class ReduceQtyClickListener implements View.OnClickListener {

    final ShopCarProductAdapter adapter;
    private final Shop shop;

    ReduceQtyClickListener(ShopCarProductAdapter shopCarAdapter, Shop shop) {
        adapter = shopCarAdapter;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {

        // A quantity of one or less sends nothing, so this button cannot take an item below one
        // unit. For example, qty 1 makes no request, while qty 3 asks for 2.
        if (shop.getProductQty() > 1) {

            RequestParams params = new RequestParams();
            params.put("productQty", "-1");
            params.put("productId", this.shop.getId());

            HttpManager.getDefault().post("ebuy/add2BuyCar.json",
                                          params,
                                          new ReduceQtyCallback(this));
        }
    }

}
