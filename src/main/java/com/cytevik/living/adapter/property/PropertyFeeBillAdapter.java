/*
 * Fills one bill row with period, management fee, discounted fee and a coupon value, or a fixed
 * label when there is none. Position decides the row's extras: the last row shows divider2 instead
 * of divider, and only the first row shows the membership item and its line.
 */
package com.cytevik.living.adapter.property;

import android.content.Context;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.property.PropertyFeeBill;

import java.util.List;

public class PropertyFeeBillAdapter extends ListDataAdapter<PropertyFeeBill> {

	public PropertyFeeBillAdapter(Context context, List<PropertyFeeBill> objects) {
		super(context, R.layout.fee_bill_item, objects);
	}

	@Override
	protected void convert(ViewHolder holder, PropertyFeeBill t, int position) {
		holder.setText(R.id.fee_date, t.getBillPeriodDesc())
			.setText(R.id.fee_total, "￥" + t.getManageFee())
			.setText(R.id.fee_coupons, t.getMiniDiscount() == null ? "无" : (""+t.getMiniDiscount()))
			.setText(R.id.fee_discount, "￥" + t.getManageFeeDiscount());
			
		if (position == getCount() - 1) {//最后一个条目
			holder.findViewById(R.id.divider).setVisibility(View.GONE);
			holder.findViewById(R.id.divider2).setVisibility(View.VISIBLE);
		} else {
			holder.findViewById(R.id.divider).setVisibility(View.VISIBLE);
			holder.findViewById(R.id.divider2).setVisibility(View.GONE);
		}
		
		// Each branch sets both views, so a view recycled from the first row does not carry the
		// membership block into later rows.
		if (position == 0) {//第一个条目
			holder.setVisible(R.id.member_ship_item, true);
			holder.setVisible(R.id.member_ship_line, true);			
		} else {
			holder.setVisible(R.id.member_ship_item, false);
			holder.setVisible(R.id.member_ship_line, false);
		}
	}

}
