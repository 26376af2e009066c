/*
 * When checked, highlights the paired button, unchecks and dims selectiveRadio, clears the
 * per-item selection, shows the count view, hides the product list and sets the refund amount to
 * the first business's delivery fee.
 */
package com.cytevik.living.act.buy;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.cytevik.living.R;

class RefundFeeCheckListener implements CompoundButton.OnCheckedChangeListener{
	final RefundAct activity;
	private final RadioButton button;
	RefundFeeCheckListener(RefundAct activity, RadioButton radioButton){
		this.activity = activity;
		button = radioButton;
	}
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// The fee comes from the first businessList entry only; with a null or empty list it stays
		// 0, giving "0.00".
		double businessFee = 0d;
		if(activity.businessList != null && activity.businessList.size() > 0){
			businessFee = activity.businessList.get(0).getDeliveryRealFee();
		}
		if(isChecked){
			// this.button is the paired field; the parameter also named button is the view that
			// fired.
			this.button.setTextColor(activity.getResources().getColor(R.color.one_button_style_stroke_pressed_example));
			activity.selectiveRadio.setTextColor(activity.getResources().getColor(R.color.one_button_style_stroke_default_example));
			activity.selectiveRadio.setChecked(false);
			activity.refundAmount = "0.00";
			activity.refundCount = 0;
			activity.selectedProductIds.clear();
			activity.refundCountView.setVisibility(View.VISIBLE);
			activity.productListView.setVisibility(View.GONE);
			// Because refundAmount was just reset to "0.00", the sum is the fee alone; a fee of
			// 5.5 goes through addAmounts(0.0, 5.5) and then formatAmount.
			activity.refundAmount = activity.formatAmount(activity.addAmounts(Double.parseDouble(activity.refundAmount),businessFee));
		}
		// Every item's check follows isChecked, so checking this choice checks all items and
		// unchecking clears them.
		if(activity.productAdapter!=null)activity.productAdapter.setAllChecked(isChecked);
	}
	
}
