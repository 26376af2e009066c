/*
 * Click handler that adds the first product of a two-product row to the global cart. It creates a
 * cart entry with that product's id and quantity 1, shows a toast, and posts an event so listeners
 * can refresh the cart's red-dot badge.
 */
package com.cytevik.living.adapter.buy;

import android.view.View;

import com.cytevik.living.HynApplication;
import com.cytevik.living.entity.FamilyLikeHoriItem;
import com.cytevik.living.entity.buy.CarProduct;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.event.ShopCarRedPointEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.ToastUtils;

class AddFirstShopToCartListener
  implements View.OnClickListener
{
  final FamilyLikeAdapter adapter;
  private final FamilyLikeHoriItem row;

  AddFirstShopToCartListener(FamilyLikeAdapter adapter, FamilyLikeHoriItem row)
  {
    this.adapter = adapter;
    this.row = row;
  }

  @Override
  public void onClick(View v)
  {
    // Index 0 requires at least one shop in the row. An empty list throws here.
    Shop shop = this.row.getShopList().get(0);
    CarProduct product = new CarProduct();
    product.setProductId(shop.getId());
    product.setNum(1);
    // Each click creates and appends a new entry rather than raising the quantity of an existing
    // one.
    HynApplication.cartProducts.add(product);
    ToastUtils.showToast(this.adapter.context, "已加入购物车");
    EventBus.getDefault().post(new ShopCarRedPointEvent());
  }
}
