/*
 * Opens a product from the first row of a home-page section. The clicked position indexes the
 * section's product list directly, and the product's film-ticket value decides which screen
 * starts.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.act.buy.ShoppingFlowWebViewAct;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.buy.ShopIndexType;
import com.cytevik.living.widget.OnItemViewClickListener;

class FirstRowItemClickListener implements OnItemViewClickListener {

    final ShopIndexSectionAdapter adapter;
    private final ShopIndexType data;

    FirstRowItemClickListener(ShopIndexSectionAdapter shopIndexAdapter, ShopIndexType data) {
        adapter = shopIndexAdapter;
        this.data = data;
    }

    @Override
    public void onItemViewClick(int viewId, int position, View convertView) {
        // The first row shows list items 0 to 2, so the row position is also the list index.
        Shop shop = data.getEbuyProdForLstList().get(position);
        // A film-ticket value of -1 opens the web-view shopping flow with the product id and name;
        // null or any other value opens the detail screen.
        if (shop.getFilmTickets() != null && shop.getFilmTickets() == -1) {
            Intent intent = new Intent(adapter.hostContext, ShoppingFlowWebViewAct.class);
            intent.putExtra("shopId", shop.getId());
            intent.putExtra("title", shop.getName());
            adapter.hostContext.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.hostContext, ShopDetailAct.class);
            intent.putExtra("shopId", shop.getId());

            // Only a positive value marks the detail screen as a film ticket; zero or null leaves
            // the extra unset.
            if (shop.getFilmTickets() != null && shop.getFilmTickets() > 0) {
                intent.putExtra("isFilmTicket", true);
            }
            adapter.hostContext.startActivity(intent);
        }
    }
}
