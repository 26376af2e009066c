/*
 * Shows parking records grouped under captions. Each group row holds a nested MyListView filled by
 * a new CarParkRecordAdapter over that group's records. The constructor marks every record with
 * the isMonthCar flag, which CarParkRecordAdapter reads to decide whether a fee is shown. Only the
 * last group shows the closing line.
 */
package com.cytevik.living.adapter.list;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.accesscontrol.CarParkRecord;
import com.cytevik.living.entity.accesscontrol.CarParkRecordList;
import com.cytevik.living.widget.MyListView;

import java.util.List;

public class CarParkListAdapter extends ListDataAdapter<CarParkRecordList> {
	private Context hostContext;

	public CarParkListAdapter(Context context,
			List<CarParkRecordList> carParkRecordLists, boolean isMonthCar) {
		super(context, R.layout.item_act_my_car_park_normal_list, carParkRecordLists);
		this.hostContext = context;
		
		// A null list skips the marking. The flag is written into the record objects themselves,
		// so the nested adapters see it.
		if (carParkRecordLists != null) {
			for (CarParkRecordList carParkRecordList : carParkRecordLists) {
				for (CarParkRecord carParkRecord : carParkRecordList.getList()) {
					carParkRecord.setMonthCar(isMonthCar);
				}
			}
		}
	}

	@Override
	protected void convert(ViewHolder holder, CarParkRecordList item, int position) {
		holder.setText(R.id.textViewCaption, item.getCaption());
		MyListView listView = (MyListView) holder.findViewById(R.id.carParkListView);
		listView.setAdapter(new CarParkRecordAdapter(hostContext, item.getList()), true);
		
		// E.g. with 3 groups, only position 2 shows frameLastLine.
		if (position == getItems().size() - 1) {
			holder.setVisible(R.id.frameLastLine, true);
		} else {
			holder.setVisible(R.id.frameLastLine, false);
		}
	}
}
