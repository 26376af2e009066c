/*
 * Lists fee bills by period with a paid or unpaid label and an amount: the discounted amount once
 * paid, the full amount otherwise. Only the first row shows the go-pay button. The last row swaps
 * its divider for the alternate one.
 */
package com.cytevik.living.adapter.property;

import android.content.Context;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.property.PropertyFee;

import java.util.List;

public class PropertyFeeAdapter extends ListDataAdapter<PropertyFee> {

	public PropertyFeeAdapter(Context context, List<PropertyFee> objects) {
		super(context, R.layout.fee_history, objects);
	}

	@Override
	protected void convert(ViewHolder holder, PropertyFee t, int position) {
		holder.setText(R.id.fee_date, t.getBillPeriodDesc());
		holder.setText(R.id.fee_status, (t.getIsPay() ? "已缴费" : "未缴费"));
		holder.setText(R.id.fee_amount, "￥" + (t.getIsPay() ? t.getAmountDiscount() : t.getAmount()));
		
		if (position == 0) {
			holder.setVisible(R.id.go_pay, true);
		} else {
			holder.setVisible(R.id.go_pay, false);
		}
		
		// Both dividers are set in both branches because a recycled view may come from any row;
		// with three rows, rows 0 and 1 show divider and row 2 shows divider2.
		if (position == getCount() - 1) {//最后一个条目
			holder.findViewById(R.id.divider).setVisibility(View.GONE);
			holder.findViewById(R.id.divider2).setVisibility(View.VISIBLE);
		} else {
			holder.findViewById(R.id.divider).setVisibility(View.VISIBLE);
			holder.findViewById(R.id.divider2).setVisibility(View.GONE);
		}
	}
}
