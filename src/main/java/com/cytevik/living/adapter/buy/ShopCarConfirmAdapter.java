/*
 * Confirmation-screen adapter with one section per merchant cart. Each section shows the name,
 * total, product count, delivery info, delivery fee and a nested ShopProductAdapter. While
 * binding, it scans each cart's products and latches two flags: one for non-default operation
 * items and one for film tickets valued -2. Both flags reflect only the sections bound so far.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;
import android.view.View;

import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.OpType;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.buy.ShopCar;

import java.util.Iterator;
import java.util.List;

public class ShopCarConfirmAdapter extends ListDataAdapter<ShopCar>
{
  private Context context;
  /**
   * These flags are only ever set to true, never reset, so they stay true once any bound cart
   * matches.
   */
  private boolean hasOpItems = false;
  private boolean hasFilmTickets=false;

  public ShopCarConfirmAdapter(Context context, List<ShopCar> cars)
  {
    super(context, 2130903375, cars);
    this.context = context;
  }

  @Override
  protected void convert(ViewHolder holder, ShopCar item, int position)
  {
    boolean contains = containsOpItem(item);
    boolean contains2 = containsFilmTicketItem(item);
    holder.setText(2131166971, item.getName()).setText(2131166979, "￥" + String.format("%.2f", item.getSignalMer_totalMoney_Fee())).setText(2131166977, "共 " + item.getProductList().size() + " 件商品,  ").setText(2131166973, item.getSignalMer_Deliv_Info()).setText(2131166974, "￥" + String.format("%.2f", item.getSignalMer_Fee())).setListAdapter(2131166972, new ShopProductAdapter(this.context, item.getProductList()));
    // An exact zero fee hides the fee label and amount. Any other value, including negatives,
    // shows them.
    if (Double.compare(item.getSignalMer_Fee().doubleValue(), 0.0D) == 0)
    {
      holder.findViewById(2131166975).setVisibility(View.GONE);
      holder.findViewById(2131166974).setVisibility(View.GONE);
    } else {
	  holder.findViewById(2131166975).setVisibility(View.VISIBLE);
	  holder.findViewById(2131166974).setVisibility(View.VISIBLE);
    }
    if (contains)
      this.hasOpItems = contains;
    if (contains2)
        this.hasFilmTickets = contains2;
  }

  private boolean containsOpItem(ShopCar car)
  {
    List<Shop> plist;
	// A null cart or a null or empty product list yields false. Otherwise the first non-default
	// operation type returns true.
	if ((car != null) && ((plist = car.getProductList()) != null) && (plist.size() > 0)){
	    Iterator<Shop> iterator = plist.iterator();
	    while (true){
	      if (!iterator.hasNext())
	        return false;
	      if (iterator.next().getOpType() != OpType.DEFAULT.getmType()){
	        return true;
	      }
	    }
	}
    return false;
  }

  /**
   * True only after convert has bound at least one cart containing a product whose filmTickets
   * value is -2.
   */
  public boolean getHasFilmTickets()
  {
    return this.hasFilmTickets;
  }
  
  private boolean containsFilmTicketItem(ShopCar car){
	List<Shop> plist;  
	if ((car != null) && ((plist = car.getProductList()) != null) && (plist.size() > 0)){
	    Iterator<Shop> iterator = plist.iterator();
	    while (true){
	      if (!iterator.hasNext())
	        return false;
	      Shop shop = iterator.next();
	      // Only -2 counts here. The values -1, null and positive numbers do not set the flag.
	      if (shop.getFilmTickets() != null && shop.getFilmTickets()==-2){
	        return true;
	      }
	    }
	}
    return false;	
  }
}
