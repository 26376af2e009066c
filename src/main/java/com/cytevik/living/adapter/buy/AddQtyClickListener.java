/*
 * Posts a request that adds one unit of an item to the cart when its plus button is clicked. The
 * reply goes to AddQtyCallback, which reaches the adapter's context through this listener's
 * adapter field.
 */
package com.cytevik.living.adapter.buy;

import android.view.View;

import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;

class AddQtyClickListener implements View.OnClickListener {

    final ShopCarProductAdapter adapter;
    private final Shop shop;

    AddQtyClickListener(ShopCarProductAdapter shopCarAdapter, Shop shop) {
        adapter = shopCarAdapter;
        this.shop = shop;
    }

    @Override
    public void onClick(View view) {

        shop.getProductQty().intValue();

        RequestParams params = new RequestParams();
        // The quantity is sent as a change of one, not as the new total; ReduceQtyClickListener
        // sends "-1" to the same endpoint.
        params.put("productQty", "1");
        params.put("productId", this.shop.getId());

        HttpManager.getDefault().post("ebuy/add2BuyCar.json",
                                      params,
                                      new AddQtyCallback(this));
    }
}
