/*
 * Draws one parking record. The title comes from the default room's building name, followed by the
 * entry and exit times and a duration line. For cars that are not monthly, the duration line also
 * carries the fee. The building name is read once in the constructor from the stored user info and
 * reused for every row.
 */
package com.cytevik.living.adapter.list;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.accesscontrol.CarParkRecord;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.DateUtils;

import java.util.List;

public class CarParkRecordAdapter extends ListDataAdapter<CarParkRecord> {
	private String buildingName;

	public CarParkRecordAdapter(Context context,
			List<CarParkRecord> carParkRecords) {
		super(context, R.layout.item_list_car_park_record, carParkRecords);
		// Parses the saved user info JSON with fastjson. The building name is the same for every
		// record in this list.
		UserData userData = JSON.parseObject(AppPrefs.getUserInfo(context), UserData.class);
		buildingName = userData.getDefaultRoomInfo().getGroupBuilding();
	}

	@Override
	protected void convert(ViewHolder holder, CarParkRecord item, int position) {
		holder.setText(R.id.textViewName, buildingName + "停车场")
			.setText(R.id.textViewInTime, "进场时间: " + DateUtils.formatTime(item.getEnterdate(), "MM月dd日 HH:mm"))
			.setText(R.id.textViewOutTime, "出场时间: " + DateUtils.formatTime(item.getExitdate(), "MM月dd日 HH:mm"));
		
		if (item.isMonthCar()) {
			// DateUtils.formatDuration gets the exit time first and the entry time second in both
			// branches.
			holder.setText(R.id.textViewPark, "停车时长: "
							+ DateUtils.formatDuration(item.getExitdate(), item.getEnterdate()));
		} else {
			holder.setText(
					R.id.textViewPark,
					"停车时长: "
							+ DateUtils.formatDuration(item.getExitdate(), item.getEnterdate())
							+ ", 费用合计: " + item.getFee());
		}
		
		// With three records, positions 0 and 1 pass true to setInvisible and position 2 passes
		// false. A single record passes false.
		if (getItems().size() > 1) {
			if (position == getItems().size() - 1) {
				holder.setInvisible(R.id.frameLine, false);
			} else {
				holder.setInvisible(R.id.frameLine, true);
			}
		} else {
			holder.setInvisible(R.id.frameLine, false);
		}
	}
}
