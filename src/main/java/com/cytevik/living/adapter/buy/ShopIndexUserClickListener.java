/*
 * Avatar click handler. Logged-in users go to the seller's profile screen, with the seller's huaId
 * passed as userId. Everyone else is sent to the login screen.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.entity.buy.ShopIndexType;
import com.cytevik.living.util.AppPrefs;

class ShopIndexUserClickListener
  implements View.OnClickListener
{
  final ShopIndexSellerAdapter adapter;
  private final ShopIndexType shopIndexType;

  ShopIndexUserClickListener(ShopIndexSellerAdapter adapter, ShopIndexType shopIndexType)
  {
    this.adapter = adapter;
    this.shopIndexType = shopIndexType;
  }

  @Override
  public void onClick(View v)
  {
    // The empty intent is either replaced or given a target class, so both branches start an
    // explicit activity.
    Intent intent = new Intent();
    if (AppPrefs.isLogin(this.adapter.context))
    {
      intent = new Intent(this.adapter.context, OtherUserInfoAct.class);
      intent.putExtra("userId", this.shopIndexType.getHuaId());
    }
    else
    {
      intent.setClass(this.adapter.context, LoginNewAct.class);
    }
    this.adapter.context.startActivity(intent);
  }
}
