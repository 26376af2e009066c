/*
 * Relays a child product's check change to the owning RefundBusinessAdapter's callback, reading
 * the callback at event time and dropping the event when none is set.
 */
package com.cytevik.living.adapter.buy;

import com.cytevik.living.adapter.core.ItemCheckListener;
import com.cytevik.living.entity.buy.RefundProductBean;

class RefundBusinessListener implements ItemCheckListener<RefundProductBean> {
	final RefundBusinessAdapter adapter;
	
	RefundBusinessListener(RefundBusinessAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onChecked(RefundProductBean item, boolean checked) {
		if(adapter.callback !=null){
			adapter.callback.onChecked(item,checked);
		}
	}

}
