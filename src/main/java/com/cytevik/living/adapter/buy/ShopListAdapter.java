package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.Shop;

import java.util.List;

/**
 * Binds each Shop to a shop_list_item row. One image options object is built here and shared by
 * every row.
 */
public class ShopListAdapter extends ListDataAdapter<Shop> {
	private d_2 imageOptions;
	
	public ShopListAdapter(Context context, List<Shop> shops) {
		super(context, R.layout.shop_list_item, shops);
		imageOptions = new f_2()
				.a(true)
				.b(true)
				.a(R.drawable.default_aspect)
				.b(R.drawable.default_aspect)
				.c(R.drawable.default_aspect)
				.a();
	}

	@Override
	protected void convert(ViewHolder holder, Shop item, int position) {
		holder.setText2(R.id.shop_name, item.getName())
			  .setText2(R.id.shop_price, "￥" + item.getPriceOnShelf())
			  .setImageUrl(R.id.shop_img, item.getPicBase(), imageOptions);
		// Supply type 1 hides the badge, and types 2 and 3 show different badges. Any other value
		// leaves the badge as the recycled row last had it.
		if(item.getSupplyType() == 1){
			holder.setVisible(R.id.supply_type_iv,false);
		} else if (item.getSupplyType() == 2){
			holder.setVisible(R.id.supply_type_iv,true);
			holder.setImageResource2(R.id.supply_type_iv,R.drawable.daigou);
		} else if (item.getSupplyType() == 3){
			holder.setVisible(R.id.supply_type_iv,true);
			holder.setImageResource2(R.id.supply_type_iv,R.drawable.zhangai);
		}
	}
}
