/*
 * Binds each product of an order detail to one of two layouts in the same row, chosen by its
 * filmTickets value. Ordinary goods show image, description, unit price, subtotal, quantity and an
 * optional operation label. Ticket products show image, description, price, the expiry of the
 * first ticket and a nested FilmTicketAdapter listing every ticket code.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.OpType;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.widget.MyListView;

import java.text.DecimalFormat;
import java.util.List;

public class OrderDetailProductAdapter extends ListDataAdapter<Shop>
{
  /**
   * Always two decimals, so 12.5 becomes 12.50 and 3 becomes 3.00.
   */
  DecimalFormat priceFormat = new DecimalFormat("0.00");
  private Context context;

  public OrderDetailProductAdapter(Context context, List<Shop> shops)
  {
    super(context, 2130903378, shops);
    this.context=context;
  }

  @Override
  protected void convert(ViewHolder holder, Shop item, int position)
  {
	// No value, or values of 0 or below such as -1 and -2, use the ordinary layout. Positive
	// values use the ticket layout.
	if(item.getFilmTickets() == null || item.getFilmTickets()<=0) {  
		holder.setVisible(2131166982, true);
		holder.setVisible(2131166990, false);
	    // The subtotal is discount price times quantity, so 12.5 with quantity 3 gives 小计:37.50. A
	    // null price or quantity throws on unboxing.
	    holder.loadImage(2131166983, AppUtils.buildSizedImageUrl(item.getPicBase(), 72, 72)).setText(2131166984, item.getName() + " " + item.getSpecification() + " " + item.getDesc()).setText(2131166985, "￥" + this.priceFormat.format(item.getPriceDiscount())).setText(2131166988, "小计:" + this.priceFormat.format(item.getPriceDiscount().doubleValue() * item.getProductQty().intValue())).setText(2131166987, "x" + item.getProductQty());
	    // The operation label shows only when the type differs from the default and is explicitly
	    // hidden otherwise.
	    if (item.getOpType() != OpType.DEFAULT.getmType())
	    {
	      holder.setVisible(2131166986, true);
	      holder.setText(2131166986, item.getOpName());
	    }
	    else {
	      holder.setVisible(2131166986, false);
	    } 
	} else {
	    holder.setVisible(2131166982, false);
	    holder.setVisible(2131166990, true);
	    // Expiry is read from the first ticket only, so a product with a positive filmTickets
	    // value needs a non-empty ticket list.
	    holder.loadImage(2131166991, AppUtils.buildSizedImageUrl(item.getPicBase(), 72, 72)).setText(2131166992, item.getName() + " " + item.getSpecification() + " " + item.getDesc()).setText(2131166993, "￥" + this.priceFormat.format(item.getPriceDiscount())).setText(2131166995, "有效期: "+ item.getFilmTicketList().get(0).getExpireTm()).setText(2131166994, "x" + item.getProductQty());
	    ((MyListView)holder.findViewById(2131166998)).setAdapter(new FilmTicketAdapter(this.context,item.getFilmTicketList()),true);	    
	}  
  }
}
