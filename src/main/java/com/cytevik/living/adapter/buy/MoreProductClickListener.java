/*
 * Opens MoreProductListAct when a "more" link is tapped, passing the adapter's home type id and
 * name as the "homeTypeId" and "homeTypeName" extras.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.MoreProductListAct;
import com.cytevik.living.util.Logger;

class MoreProductClickListener implements View.OnClickListener{
	final ShopIndexAdapter adapter;
	
	MoreProductClickListener(ShopIndexAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Logger.log("点击查看更多");
		// Context and indexType are read from the adapter at click time, not when the listener is
		// built.
		Intent intent = new Intent(adapter.context, MoreProductListAct.class);
		intent.putExtra("homeTypeId", adapter.indexType.getId());
		intent.putExtra("homeTypeName", adapter.indexType.getHomeType());
		adapter.context.startActivity(intent);
	}
	
}
