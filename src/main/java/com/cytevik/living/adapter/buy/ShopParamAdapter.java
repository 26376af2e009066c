/*
 * Binds each product parameter row as a key and value pair of text views taken from a ShopParams
 * item.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.ShopParams;

import java.util.List;

public class ShopParamAdapter extends ListDataAdapter<ShopParams>{

	public ShopParamAdapter(Context context, List<ShopParams> list) {
		super(context, R.layout.item_shop_detail_param, list);
	}

	@Override
	protected void convert(ViewHolder holder, ShopParams item, int position) {
		holder.setText(R.id.detail_param_key, item.gettPropName())
				.setText(R.id.detail_param_value, item.gettPropValue());
	}

	
	
}
