/*
 * Handles the building list response for ConfirmDoorplateAct by writing straight into the
 * activity's fields. On success it hides the loading layout, stores the parsed list in
 * activity.buildings, shows the unit row only if the building matching selectedRoom has units,
 * then opens the building dialog. On failure it shows the loading and error layouts and a network
 * toast. activity.selectedRoom must be non-null before a success arrives, or the id comparison
 * throws NullPointerException.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.addresses.Building;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class BuildingListCallback extends ResponseCallback<String> {

	/**
	 * 是否执行刷新单元
	 */
	private final boolean refreshUnits;
	final ConfirmDoorplateAct activity;

	/**
	 * ru is kept as refreshUnits and passed unchanged to showBuildingDialog.
	 */
	BuildingListCallback(ConfirmDoorplateAct activity, boolean ru) {
		this.activity = activity;
		this.refreshUnits = ru;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		activity.loadingLayout.setVisibility(View.GONE);
		ListData shopInfos = ResultParser.parseList(response, activity,
				Building.class);
		if (shopInfos != null) {
			activity.buildings = shopInfos.getList();
			// With an empty list, unitNames, the unit row and the dialog are all left as they
			// were; the dialog opens only when at least one building came back.
			if (!activity.buildings.isEmpty()) {
				for (Building item : activity.buildings) {
					// The loop has no break, so if several buildings share the selected id, the
					// last one decides unitNames and the unit row's visibility.
					if (item.getId().equals(activity.selectedRoom.getBuildingId())) {//如果选择的建筑id等于已选择的楼需要展示单元
						activity.unitNames = item.getUnitList();
						if (activity.unitNames != null&& activity.unitNames.size() != 0) {
							activity.unitLayout.setVisibility(View.VISIBLE);
						} else {
							activity.unitLayout.setVisibility(View.GONE);
						}
						
					}
					
				}
				activity.showBuildingDialog(refreshUnits);
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.errorLayout.setVisibility(View.VISIBLE);
		ToastUtils.showToastById(activity, R.string.prompt_error_net_2);
	}
}
