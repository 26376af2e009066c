/*
 * Opens a cart item's product screen when its row is tapped. It first broadcasts that any open
 * detail screen should close, then picks the web-view flow or the detail screen from the item's
 * film-ticket value.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.act.buy.ShoppingFlowWebViewAct;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.event.CloseShopDetailEvent;
import com.cytevik.living.event.EventBus;

// 跳转到商品详细
class ShopDetailClickListener implements View.OnClickListener {

    final ShopCarProductAdapter adapter;
    private final Shop shop;

    ShopDetailClickListener(ShopCarProductAdapter shopCarAdapter, Shop shop) {
        adapter = shopCarAdapter;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        // Posted before the new screen starts, so an existing detail screen listening for the
        // event can close rather than stack under the new one.
        EventBus.getDefault().post(new CloseShopDetailEvent());

        // A film-ticket value of -1 opens the web-view flow with id and name. Otherwise the detail
        // screen opens, flagged as a film ticket only for a positive value.
        if (shop.getFilmTickets() != null && shop.getFilmTickets() == -1) {
            Intent intent = new Intent(adapter.context,
                    ShoppingFlowWebViewAct.class);
            intent.putExtra("shopId", shop.getId());
            intent.putExtra("title", shop.getName());
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, ShopDetailAct.class);
            if (shop.getFilmTickets() != null && shop.getFilmTickets() > 0) {
                intent.putExtra("isFilmTicket", true);
            }
            intent.putExtra("shopId", shop.getId());
            // The raw op type is passed, so the detail screen receives the same value the cart
            // uses to tell exclusive items apart.
            intent.putExtra("exclusive", shop.getOpType());
            adapter.context.startActivity(intent);
        }
    }
}
