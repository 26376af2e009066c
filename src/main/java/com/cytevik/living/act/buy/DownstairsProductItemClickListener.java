/*
 * Opens a product tapped in DownstairsProductListAct. A filmTickets value of -1 routes to the web
 * flow with the shop's id and name. Any other value, including null, goes to ShopDetailAct with
 * the id and a showCountLeft flag, plus isFilmTicket when the value is positive.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cytevik.living.entity.buy.Shop;

class DownstairsProductItemClickListener implements AdapterView.OnItemClickListener {
    final DownstairsProductListAct owner;

    DownstairsProductItemClickListener(DownstairsProductListAct act) {
        this.owner = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting 1 from position accounts for one leading list row ahead of the adapter
        // items, so row 1 reads item 0 of getItems().
        Shop shop = this.owner.productAdapter.getItems().get(position - 1);
        if(shop.getFilmTickets() != null && shop.getFilmTickets().intValue() == -1) {
            Intent webIntent = new Intent(this.owner, ShoppingFlowWebViewAct.class);
            webIntent.putExtra("shopId", shop.getId());
            webIntent.putExtra("title", shop.getName());
            this.owner.startActivity(webIntent);
        } else {
            Intent detailIntent = new Intent(this.owner, ShopDetailAct.class);
            detailIntent.putExtra("shopId", shop.getId());
            if(shop.getFilmTickets() != null && shop.getFilmTickets().intValue() > 0) {
                detailIntent.putExtra("isFilmTicket", true);
            }

            detailIntent.putExtra("showCountLeft", true);
            this.owner.startActivity(detailIntent);
        }

    }
}
