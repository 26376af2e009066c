/*
 * Fills one fee detail row with unit amount, unit name, unit value and total, formatting prices
 * through AppUtils.formatNumber. Missing prices show three dashes and their views are hidden. The
 * name sits in one large view or is split across two smaller ones, depending on its length.
 */
package com.cytevik.living.adapter.property;

import android.content.Context;
import android.text.TextUtils;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.property.FeeDetail;
import com.cytevik.living.util.AppUtils;

import java.util.List;

public class FeeDetailAdapter extends ListDataAdapter<FeeDetail> {

	public FeeDetailAdapter(Context context, List<FeeDetail> objects) {
		super(context, R.layout.fee_detail_content_item, objects);
	}

	@Override
	protected void convert(ViewHolder holder, FeeDetail t, int position) {
		// A null unit amount or unit value shows three dashes instead of a formatted number.
		holder.setText(R.id.item_s_amount, t.getSignalPrice() == null ? "---" : ("￥" + AppUtils.formatNumber(t.getSignalPrice())))
			  .setText(R.id.item_s_unit_text, t.getPriceUnitName())  
			  .setText(R.id.item_s_unit_price, t.getPriceUnitValue() == null ? "---" : AppUtils.formatNumber(t.getPriceUnitValue()) )
			  .setText(R.id.item_s_amount2, "￥" + AppUtils.formatNumber(t.getTotalPrice()));
		
		// A null name leaves all three name views as the recycled row last had them.
		if (t.getName() != null) {
			// Names longer than three characters split after the second: "ABCDE" puts "AB" in
			// item_s_name and "CDE" in the small view, while a three-character name stays whole in
			// the big view.
			if (t.getName().length() > 3) {
				holder.setVisible(R.id.item_s_name, true)
			  		  .setVisible(R.id.item_s_name_small, true)
			  		  .setVisible(R.id.item_s_name_big, false)
			  		  .setText(R.id.item_s_name, t.getName().substring(0, 2))
			  		  .setText(R.id.item_s_name_small, t.getName().substring(2));
			} else {
				holder.setVisible(R.id.item_s_name, false)
		  		  .setVisible(R.id.item_s_name_small, false)
		  		  .setVisible(R.id.item_s_name_big, true)
		  		  .setText(R.id.item_s_name_big, t.getName());
			}
		}
		
		// Both branches set visibility explicitly because a recycled row may still carry the other
		// state.
		if (t.getSignalPrice() == null) {
			holder.setVisible(R.id.item_s_amount, false).setVisible(R.id.item_s_amount_text, false);		
		} else {
			holder.setVisible(R.id.item_s_amount, true).setVisible(R.id.item_s_amount_text, true);
		}
		
		// TextUtils.isEmpty treats null and the empty string alike, hiding both unit views for
		// either.
		if (TextUtils.isEmpty(t.getPriceUnitName())) {
			holder.setVisible(R.id.item_s_unit_price, false).setVisible(R.id.item_s_unit_text, false);		
		} else {
			holder.setVisible(R.id.item_s_unit_price, true).setVisible(R.id.item_s_unit_text, true);
		}
	}

}
