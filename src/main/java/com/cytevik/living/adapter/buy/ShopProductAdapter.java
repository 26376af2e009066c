package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.OpType;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.util.AppUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * One product line inside a cart section, with its image requested at 72×72.
 */
public class ShopProductAdapter extends ListDataAdapter<Shop>
{
  DecimalFormat priceFormat = new DecimalFormat("0.00");

  public ShopProductAdapter(Context paramContext, List<Shop> paramList)
  {
    super(paramContext, 2130903381, paramList);
  }

  @Override
  protected void convert(ViewHolder paramViewHolder, Shop paramShop, int paramInt)
  {
    // Subtotal is the discounted price times quantity, e.g. 9.90 × 3 = "29.70".
    paramViewHolder.loadImage(2131166983, AppUtils.buildSizedImageUrl(paramShop.getPicBase(), 72, 72)).setText2(2131166984, paramShop.getName() + " " + paramShop.getSpecification() + " " + paramShop.getDesc()).setText2(2131166985, "￥" + this.priceFormat.format(paramShop.getPriceDiscount())).setText2(2131166988, "小计:" + this.priceFormat.format(paramShop.getPriceDiscount().doubleValue() * paramShop.getProductQty().intValue())).setText2(2131166987, "x" + paramShop.getProductQty());
    // The promotion label shows only for a non-default opType. It is hidden otherwise so recycled
    // rows reset.
    if (paramShop.getOpType() != OpType.DEFAULT.getmType())
    {
      paramViewHolder.setText2(2131166986, paramShop.getOpName());
      paramViewHolder.setVisible(2131166986, true);
    } else {
      paramViewHolder.setVisible(2131166986, false);
    }
  }
}
