/*
 * Binds each product in a confirmation cart section: a 72x72 sized thumbnail, a description joined
 * from name, specification and desc, the discount price, subtotal and quantity. An operation label
 * is shown only for non-default operation types.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.OpType;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.util.AppUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ShopProductAdapter extends ListDataAdapter<Shop>
{
  DecimalFormat priceFormat = new DecimalFormat("0.00");

  public ShopProductAdapter(Context context, List<Shop> shops)
  {
    super(context, 2130903381, shops);
  }

  @Override
  protected void convert(ViewHolder holder, Shop item, int position)
  {
    // The subtotal is discount price times quantity, so 9.9 with quantity 2 gives 小计:19.80. A null
    // price or quantity throws on unboxing.
    holder.loadImage(2131166983, AppUtils.buildSizedImageUrl(item.getPicBase(), 72, 72)).setText(2131166984, item.getName() + " " + item.getSpecification() + " " + item.getDesc()).setText(2131166985, "￥" + this.priceFormat.format(item.getPriceDiscount())).setText(2131166988, "小计:" + this.priceFormat.format(item.getPriceDiscount().doubleValue() * item.getProductQty().intValue())).setText(2131166987, "x" + item.getProductQty());
    // The label is hidden explicitly for the default type, so a rebound row shows it only when its
    // own product needs it.
    if (item.getOpType() != OpType.DEFAULT.getmType())
    {
      holder.setText(2131166986, item.getOpName());
      holder.setVisible(2131166986, true);
    } else {
      holder.setVisible(2131166986, false);
    }
  }
}
