package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.OrderGys;

import java.util.List;

/**
 * One order section per supplier: the supplier name, and its products in a nested ShopItemAdapter2
 * list. A new nested adapter is created on every bind.
 */
public class OrderGysAdapter2 extends ListDataAdapter<OrderGys>
{
  private Context context;

  public OrderGysAdapter2(Context paramContext, List<OrderGys> paramList)
  {
    super(paramContext, 2130903377, paramList);
    this.context = paramContext;
  }

  @Override
  protected void convert(ViewHolder paramViewHolder, OrderGys paramOrderGys, int paramInt)
  {
    paramViewHolder.setText2(2131166971, paramOrderGys.getName()).setListAdapter(2131166972, new ShopItemAdapter2(this.context, paramOrderGys.getProductList()));
  }
}
