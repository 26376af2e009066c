/*
 * Lists car payment records grouped by date caption. Each group has a total line and a nested
 * LinearListView filled by a new CarPayRecordAdapter that shares the same CarInfo. The caption and
 * the total are set only when present, so a group missing either keeps the text its row view
 * already had.
 */
package com.cytevik.living.adapter.list;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.accesscontrol.CarInfo;
import com.cytevik.living.entity.accesscontrol.CarPayRecordList;
import com.cytevik.living.widget.linearlistview.LinearListView;

import java.util.List;

public class CarPayListAdapter extends ListDataAdapter<CarPayRecordList> {
	private final Context hostContext;
	private final CarInfo carInfo;

	public CarPayListAdapter(Context context, List<CarPayRecordList> items, CarInfo carInfo) {
		super(context, R.layout.item_list_car_pay_record_list, items);
		this.hostContext = context;
		this.carInfo = carInfo;
	}

	@Override
	protected void convert(ViewHolder holder, CarPayRecordList item, int position) {
		if (item.getCaption() != null) {
			holder.setText(R.id.textViewDate, item.getCaption());
		}
		
		if (item.getTotal() != null) {
			// The total goes into the car_pay_total string resource as its format argument.
			holder.setText(R.id.textViewTotalPay, context.getString(R.string.car_pay_total, item.getTotal()));
		}
		
		LinearListView listView = (LinearListView) holder.findViewById(R.id.carPayRecordListView);
		listView.setAdapter(new CarPayRecordAdapter(hostContext, item.getList(), carInfo));
	}
}
