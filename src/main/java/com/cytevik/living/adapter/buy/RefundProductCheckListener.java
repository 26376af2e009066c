/*
 * Reports one product's checkbox change, together with the bean it was bound to, to the adapter's
 * checkListener.
 */
package com.cytevik.living.adapter.buy;

import android.widget.CompoundButton;

import com.cytevik.living.entity.buy.RefundProductBean;

class RefundProductCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RefundProductAdapter adapter;
	private final RefundProductBean bean;
	
	RefundProductCheckListener(RefundProductAdapter adapter,RefundProductBean item){
		this.adapter = adapter;
		this.bean = item;
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The check listener is read at event time, so a listener set after binding still receives
		// later changes. With none set, the change is dropped.
		if(adapter.checkListener != null){
			adapter.checkListener.onChecked(bean,isChecked);
		}
	}

}
