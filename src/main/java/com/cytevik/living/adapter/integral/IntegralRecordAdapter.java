/*
 * Binds points-exchange records to item_integral_record rows: the description as the title, the
 * point value with a leading plus sign (20 shows as "+20") and the time info as given.
 */
package com.cytevik.living.adapter.integral;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.integral.Integral;

import java.util.List;

/**
 * 积分兑换记录表数据适配器
 * 
 */
public class IntegralRecordAdapter extends ListDataAdapter<Integral> {

	public IntegralRecordAdapter(Context context, List<Integral> items) {
		super(context, R.layout.item_integral_record, items);
	}

	@Override
	protected void convert(ViewHolder holder, Integral data, int pos) {
		holder.setText(R.id.tv_item_tittle, data.getDesc())
				.setText(R.id.tv_item_receive, "+" + data.getPointValue())
				.setText(R.id.tv_record_time, data.getTimeInfo());
	}
}
