/*
 * Wraps a Dialog that shows a room's full address, a city link and an action button labelled by
 * verification status. Both click listeners receive this wrapper so they can close the dialog
 * after starting their screens.
 */
package com.cytevik.living.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.util.AppUtils;

public class RoomVerifyDialog {

	private Dialog dialog;

	public RoomVerifyDialog(final Activity activity, final RoomInfo roomInfo, final boolean isDefault) {
		dialog = new Dialog(activity, R.style.PickDialog);
		
		View view = null;
		view = LayoutInflater.from(activity).inflate(R.layout.room_check_info, null);
		TextView action = (TextView) view.findViewById(R.id.room_set_sao);
		TextView city = (TextView) view.findViewById(R.id.room_set_city);
		TextView addr = (TextView) view.findViewById(R.id.room_set_addr);
		
		addr.setText(roomInfo.getTotalAddress());
		
		// Only statuses 1 and 3 set a label. Any other status keeps the layout's text, and its
		// listener then only dismisses the dialog.
		final int status = roomInfo.getVerifyStatus();
		if(status == 1){
			action.setText("验证");
		}else if(status == 3){
			action.setText("查看");
		}
		
		city.setOnClickListener(new RoomVerifyCityClickListener(this, activity, roomInfo));
		
		action.setOnClickListener(new RoomVerifyActionClickListener(this, status, activity, roomInfo, isDefault));
		// The content is 270 dp wide, converted to pixels, and its height wraps the content.
		dialog.setContentView(view, new LinearLayout.LayoutParams(AppUtils.dipToPx(activity, 270),  LinearLayout.LayoutParams.WRAP_CONTENT));
		dialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 100);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

}
