/*
 * Opens the detail screen for a tapped goods cell, choosing the screen by the product's special
 * type and passing the product id as "id". A click does nothing unless the adapter's activity is
 * an IndexAct, so the same adapter does nothing on other screens.
 */
package com.cytevik.living.adapter.integral;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.integral.IndexAct;
import com.cytevik.living.act.integral.JuanDetailAct;
import com.cytevik.living.act.integral.PhysicalDetailAct;
import com.cytevik.living.act.integral.VirtualDetailAct;
import com.cytevik.living.entity.buy.Shop;

class ShopClickListener implements View.OnClickListener {

    final ShopAdapter adapter;
    private final Shop shop;

    ShopClickListener(ShopAdapter adapter, Shop shop) {
        this.adapter = adapter;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {

        if (adapter.activity != null && adapter.activity instanceof IndexAct) {

            Intent intent = new Intent();

            // Type 1 opens PhysicalDetailAct, type 2 opens VirtualDetailAct and type 3 opens
            // JuanDetailAct; any other value starts nothing.
            switch (shop.getSpecialProductType()) {
                case 1:
                    intent.setClass(adapter.activity, PhysicalDetailAct.class);
                    intent.putExtra("id", shop.getId());
                    adapter.activity.startActivity(intent);
                    break;
                case 2:
                    intent.setClass(adapter.activity, VirtualDetailAct.class);
                    intent.putExtra("id", shop.getId());
                    adapter.activity.startActivity(intent);
                    break;
                case 3:
                    intent.setClass(adapter.activity, JuanDetailAct.class);
                    intent.putExtra("id", shop.getId());
                    adapter.activity.startActivity(intent);
                    break;
                default:
                    break;
            }
        }

    }
}
