/*
 * Flips a coupon's select flag on a checkbox click and reports its amount to the adapter's
 * SelectionListener, passing 1 after selecting and 0 after clearing.
 */
package com.cytevik.living.adapter.property;

import android.view.View;

import com.cytevik.living.entity.property.Surprise;

class SurpriseCheckListener implements View.OnClickListener {
	private final Surprise surprise;
	final SurpriseAdapter owner;

	SurpriseCheckListener(SurpriseAdapter surpriseAdapter, Surprise surprise) {
		owner = surpriseAdapter;
		this.surprise = surprise;
	}
	
	@Override
	public void onClick(View v) {
		if (surprise.isSelect()) {
			surprise.setSelect(false);
			owner.listener.onSelectionChanged(0, surprise.getHbAmount());
		} else {
			surprise.setSelect(true);
			owner.listener.onSelectionChanged(1, surprise.getHbAmount());
		}
	}
}
