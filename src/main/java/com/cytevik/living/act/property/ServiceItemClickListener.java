/*
 * Routes taps on the property service grid. Logged-out users go to login, and users without a
 * default room are sent to city selection. Everyone else opens the screen that matches the service
 * id.
 */
package com.cytevik.living.act.property;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.OnItemViewClickListener;
import com.cytevik.living.entity.property.PropertyService;

class ServiceItemClickListener implements OnItemViewClickListener {

	final PropertyServiceAct activity;

	ServiceItemClickListener(PropertyServiceAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemViewClick(int rowPosition, int itemPosition, View view) {
		// The service is looked up by itemPosition in the adapter's items; rowPosition is not
		// used.
		PropertyService data = activity.serviceAdapter.getItems().get(
				itemPosition);
		if (AppPrefs.isLogin(activity)) {
			// roomInfo is set by DoorplateInfoCallback; while it is null, no service opens.
			if(activity.roomInfo == null){
				ToastUtils.showToast(activity, "请先添加门牌");
				Intent intent = new Intent(activity, ChoseCity.class);
				intent.putExtra("FROM", 0);
				activity.startActivity(intent);
				return;
			}
			Intent intent = null;
			// Ids 101, 102 and 104 open the fee, repair list and announcement screens; any other
			// id does nothing. The repair list receives the room name, built the same way as in
			// the header.
			switch (data.getId()) {
			case 101:// 物业缴费
				activity.startActivity(new Intent(activity,
						PropertyFeeAct.class));
				break;
			case 102:// 我的报修
				intent = new Intent(activity,
						MyRepairListAct.class);
				intent.putExtra("doorplateInfo", new StringBuilder(String.valueOf(activity.roomInfo.getGroupBuilding()))
						.append(activity.roomInfo.getBuilding())
						.append(activity.roomInfo.getRoomNum()).toString());
				activity.startActivity(intent);
				break;
			case 104:
				activity.startActivity(new Intent(activity,
						PropertyAnnouncementAct.class));
				break;
			default:
				break;
			}
		} else {
			activity.startActivity(new Intent(activity,
					LoginNewAct.class));
		}
	}
}
