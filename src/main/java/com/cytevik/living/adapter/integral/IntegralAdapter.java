/*
 * Fills each points-detail row with the description, the point value after a fixed label, the part
 * of the time string before its first space, and a picture. It then shows either a tag image or a
 * shipping-status label, depending on the record type.
 */
package com.cytevik.living.adapter.integral;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.integral.Integral;

import java.util.List;

/**
 * 积分明细数据适配器
 * 
 */
public class IntegralAdapter extends ListDataAdapter<Integral> {

	public IntegralAdapter(Context context, List<Integral> items) {
		super(context, R.layout.item_integral, items);

	}

	@Override
	protected void convert(ViewHolder holder, Integral data, int pos) {
		holder.setText(R.id.tv_item_message, data.getDesc())
				.setText(R.id.tv_item_integral, "消耗" + data.getPointValue())
				.setText(R.id.tv_item_time, data.getTime().split(" ")[0])
				.loadImage(R.id.iv_item_image_, data.getPicUrl());
		// Type 3 shows only the tag image, and types 1 and 2 show only the status label, whose
		// text comes from the order status.
		if (data.getType() == 3) {
			holder.findViewById(R.id.iv_v_tag).setVisibility(View.VISIBLE);
			holder.findViewById(R.id.tv_shipping_status).setVisibility(
					View.GONE);
		} else if (data.getType() == 1 || data.getType() == 2) {
			holder.findViewById(R.id.iv_v_tag).setVisibility(View.GONE);
			holder.findViewById(R.id.tv_shipping_status).setVisibility(
					View.VISIBLE);
			TextView tv = (TextView) holder
					.findViewById(R.id.tv_shipping_status);
			// Order statuses 3 and 4 each get their own label; any other status sets empty text,
			// so no earlier label remains.
			if (data.getOrderStatus() == 3) {// 待发货
				tv.setText("待发货");
			} else if (data.getOrderStatus() == 4) {// 已发货
				tv.setText("已发货");
			} else {
				tv.setText("");
			}
		}
	}
}
