package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.FilmTicket;
import com.cytevik.living.entity.buy.OpType;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.widget.MyListView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Order product rows with two layouts, one for ordinary goods and one for film tickets. Each bind
 * shows one container and hides the other so recycled rows switch cleanly.
 */
public class ShopItemAdapter2 extends ListDataAdapter<Shop>
{
  DecimalFormat priceFormat = new DecimalFormat("0.00");
  private Context context;

  public ShopItemAdapter2(Context paramContext, List<Shop> paramList)
  {
    super(paramContext, 2130903378, paramList);
    this.context=paramContext;
  }

  @Override
  protected void convert(ViewHolder paramViewHolder, Shop paramShop, int paramInt)
  {
	// No value, or values of 0 or below such as -1 and -2, use the ordinary layout. Positive
	// values use the ticket layout.
	if(paramShop.getFilmTickets() == null || paramShop.getFilmTickets()<=0) {  
		paramViewHolder.setVisible(2131166982, true);
		paramViewHolder.setVisible(2131166990, false);
	    paramViewHolder.loadImage(2131166983, AppUtils.buildSizedImageUrl(paramShop.getPicBase(), 72, 72)).setText2(2131166984, paramShop.getName() + " " + paramShop.getSpecification() + " " + paramShop.getDesc()).setText2(2131166985, "￥" + this.priceFormat.format(paramShop.getPriceDiscount())).setText2(2131166988, "小计:" + this.priceFormat.format(paramShop.getPriceDiscount().doubleValue() * paramShop.getProductQty().intValue())).setText2(2131166987, "x" + paramShop.getProductQty());
	    // The promotion label is shown with opName only for a non-default opType.
	    if (paramShop.getOpType() != OpType.DEFAULT.getmType())
	    {
	      paramViewHolder.setVisible(2131166986, true);
	      paramViewHolder.setText2(2131166986, paramShop.getOpName());
	    }
	    else {
	      paramViewHolder.setVisible(2131166986, false);
	    } 
	} else {
	    paramViewHolder.setVisible(2131166982, false);
	    paramViewHolder.setVisible(2131166990, true);
	    // The expiry comes from the first ticket only, so a positive filmTickets needs a non-empty
	    // ticket list.
	    paramViewHolder.loadImage(2131166991, AppUtils.buildSizedImageUrl(paramShop.getPicBase(), 72, 72)).setText2(2131166992, paramShop.getName() + " " + paramShop.getSpecification() + " " + paramShop.getDesc()).setText2(2131166993, "￥" + this.priceFormat.format(paramShop.getPriceDiscount())).setText2(2131166995, "有效期: "+ paramShop.getFilmTicketList().get(0).getExpireTm()).setText2(2131166994, "x" + paramShop.getProductQty());
	    ((MyListView)paramViewHolder.findViewById(2131166998)).setAdapter(new FilmTicketAdapter(this.context,paramShop.getFilmTicketList()),true);	    
	}  
  }
}
