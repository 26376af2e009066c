/*
 * Expands a collapsed seller section. It rebuilds the nested product list with every product two
 * per row and swaps in a new FamilyLikeAdapter. It then records showMore on the seller item so
 * later binds stay expanded, and hides the more button through the holder captured at bind time.
 */
package com.cytevik.living.adapter.buy;

import android.view.View;

import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.FamilyLikeHoriItem;
import com.cytevik.living.entity.buy.ShopIndexType;
import com.cytevik.living.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

class ShowMoreClickListener
  implements View.OnClickListener
{
  final ShopIndexSellerAdapter adapter;
  private final ShopIndexType shopIndexType;
  private final List shops;
  private final MyListView listView;
  private final ViewHolder holder;

  ShowMoreClickListener(ShopIndexSellerAdapter adapter, ShopIndexType shopIndexType, List shops, MyListView listView, ViewHolder holder)
  {
    this.adapter = adapter;
    this.shopIndexType = shopIndexType;
    this.shops = shops;
    this.listView = listView;
    this.holder = holder;
  }

  @Override
  public void onClick(View v)
  {
    // Show all products, two per row
    ArrayList<FamilyLikeHoriItem> rows = new ArrayList<FamilyLikeHoriItem>();
    // The size is read from the seller item, while rows are sliced from the list captured at bind
    // time, so both must have the same length or subList throws.
    int i = this.shopIndexType.getEbuyProdForLstList().size();
    // An even count such as 6 gives rows [0,1], [2,3] and [4,5].
    if (i % 2 == 0) {
    	for (int k = 0; k < i / 2; k++){
		    FamilyLikeHoriItem row = new FamilyLikeHoriItem();
		    row.setShopList(this.shops.subList(k * 2, 2 + k * 2));
		    rows.add(row);
    	}
    } else {
      // An odd count such as 5 gives rows [0,1] and [2,3], then [4] alone in the last pass.
      for (int j = 0; j <= i / 2; j++){
	        FamilyLikeHoriItem row;
          if (j < i / 2){
            row = new FamilyLikeHoriItem();
            row.setShopList(this.shops.subList(j * 2, 2 + j * 2));
            rows.add(row);
          }else{
        	  row = new FamilyLikeHoriItem();
              row.setShopList(this.shops.subList(j * 2, j * 2 + 1));
              rows.add(row);
          }
      }
    }
    this.listView.setAdapter(new FamilyLikeAdapter(this.adapter.context, rows), true);
    // Setting this flag makes ShopIndexSellerAdapter skip the four-product cap on the next bind.
    this.shopIndexType.setShowMore(true);
    this.holder.setVisible(2131167142, false);
  }
}
