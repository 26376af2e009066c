/*
 * When checked, highlights selectiveRadio, unchecks and dims the paired button, resets the refund
 * to zero items and 0.00, clears selectedProductIds, hides the count view and shows the product
 * list.
 */
package com.cytevik.living.act.buy;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.cytevik.living.R;

class RefundAltCheckListener implements CompoundButton.OnCheckedChangeListener{
	final RefundAct activity;
	private final RadioButton button;
	RefundAltCheckListener(RefundAct activity, RadioButton button){
		this.activity = activity;
		this.button = button;
	}
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if(isChecked){
			button.setChecked(false);
			activity.selectiveRadio.setTextColor(activity.getResources().getColor(R.color.one_button_style_stroke_pressed_example));
			button.setTextColor(activity.getResources().getColor(R.color.one_button_style_stroke_default_example));
			activity.refundCount = 0;
			activity.refundAmount = "0.00";
			activity.selectedProductIds.clear();
			activity.refundCountView.setVisibility(View.GONE);
			activity.productListView.setVisibility(View.VISIBLE);
			// The label becomes the resource prefix followed by "0.00".
			activity.refundAmountView.setText(activity.getResources().getString(R.string.shop_refund_amount)+activity.refundAmount);
		}
		// Runs on both check and uncheck, so every adapter item ends up unchecked either way; the
		// null check covers an adapter not built yet.
		if(activity.productAdapter!=null)activity.productAdapter.setAllChecked(false);
	}
}
