/*
 * Opens a product tapped in DirectProductListAct. A filmTickets value of -1 routes to the web flow
 * with the shop's id and name. Any other value, including null, goes to ShopDetailAct with the id
 * and op type, marked as a film ticket only when the value is positive.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cytevik.living.entity.buy.Shop;

class DirectProductItemClickListener implements AdapterView.OnItemClickListener {
    final DirectProductListAct owner;

    DirectProductItemClickListener(DirectProductListAct act) {
        this.owner = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting 1 from position accounts for one leading list row ahead of the adapter's
        // items, so row 1 reads item 0.
        Shop shop = this.owner.productAdapter.getItem(position - 1);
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

            detailIntent.putExtra("exclusive", shop.getOpType());
            this.owner.startActivity(detailIntent);
        }

    }
}
