/*
 * Opens the full product list for one home-page section when its header control is clicked. The
 * section's id and home-type name go as extras to MoreProductListAct, started through the section
 * adapter's host context.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.MoreProductListAct;
import com.cytevik.living.entity.buy.ShopIndexType;

class HomeTypeClickListener implements View.OnClickListener {

    final ShopIndexSectionAdapter adapter;
    private final ShopIndexType data;

    HomeTypeClickListener(ShopIndexSectionAdapter shopIndexAdapter, ShopIndexType data) {
        adapter = shopIndexAdapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.hostContext, MoreProductListAct.class);
        intent.putExtra("homeTypeId", data.getId());
        intent.putExtra("homeTypeName", data.getHomeType());
        adapter.hostContext.startActivity(intent);
    }
}
