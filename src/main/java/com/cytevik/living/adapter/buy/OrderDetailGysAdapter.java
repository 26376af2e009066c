package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.OrderGys;

import java.util.List;

/**
 * One order section per supplier: the supplier name, and its products in a nested OrderDetailProductAdapter
 * list. A new nested adapter is created on every bind.
 */
public class OrderDetailGysAdapter extends ListDataAdapter<OrderGys>
{
  private Context context;

  public OrderDetailGysAdapter(Context context, List<OrderGys> orders)
  {
    super(context, 2130903377, orders);
    this.context = context;
  }

  @Override
  protected void convert(ViewHolder holder, OrderGys item, int position)
  {
    holder.setText(2131166971, item.getName()).setListAdapter(2131166972, new OrderDetailProductAdapter(this.context, item.getProductList()));
  }
}
