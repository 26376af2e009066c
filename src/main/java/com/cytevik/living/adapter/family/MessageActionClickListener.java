/*
 * Routes a tap on a family message's attachment area to a screen chosen by the message's
 * extDataType. Type 1 opens the shopping cart, 2 the shop detail, 3 the cookbook menu and 4 the
 * cookbook detail. Any other type does nothing. The shop and cookbook are the objects
 * FamilyMessageAdapter parsed from the message's first JSON string.
 */
package com.cytevik.living.adapter.family;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShopCarAct;
import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.act.kitchen.CookBookDetailAct;
import com.cytevik.living.act.kitchen.MyCookbookMenuAct;
import com.cytevik.living.act.message.FamilyMessageListAct;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.kitchen.Cookbook;

class MessageActionClickListener implements View.OnClickListener{
	final FamilyMessageAdapter adapter;
	private final int type;
	private final Shop shop;
	private final Cookbook cookbook;

	MessageActionClickListener(FamilyMessageAdapter adapter, int extDataType, Shop shop, Cookbook cookbook) {
		this.adapter=adapter;
		this.type=extDataType;
		this.shop=shop;
		this.cookbook=cookbook;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		 // This cast requires the adapter's context to be a FamilyMessageListAct. Any other
		 // context throws ClassCastException on every tap, before the type is checked.
		 FamilyMessageListAct familyMessageListAct = (FamilyMessageListAct)adapter.context;
		 switch (type) {
		 case 1:
			intent = new Intent(adapter.context, ShopCarAct.class);
			adapter.context.startActivity(intent);
			break;
		 case 2:
			intent = new Intent(adapter.context, ShopDetailAct.class);
	        intent.putExtra("shopId", shop.getId());
	        // The isFilmTicket flag is added only when filmTickets is positive. A null value
	        // counts as none.
	        if(shop.getFilmTickets()!=null&&shop.getFilmTickets()>0){
	        	intent.putExtra("isFilmTicket", true);
	        }
			adapter.context.startActivity(intent);
			break;
		 case 3:
			 intent = new Intent(adapter.context, MyCookbookMenuAct.class);
			 // getIsToday is unboxed, so it must be non-null. When it is false, currIndex 1 is
			 // sent; when it is true, no index extra is sent.
			 boolean isToday = cookbook.getIsToday();
			 if(!isToday){
				 intent.putExtra("currIndex", 1);
			 }
			adapter.context.startActivity(intent);
			break;
		 case 4:
			 intent = new Intent(adapter.context, CookBookDetailAct.class);
			 // Passes the whole parsed cookbook, the same way CookbookClickListener does.
			 intent.putExtra("cookbook", cookbook);
			 adapter.context.startActivity(intent);
			break;
		 default:
			break;
		 }
	}

}
