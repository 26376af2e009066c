/*
 * Any tap on the popup's clickable views closes it and opens DoorFeeAct, using the dialog's
 * context.
 */
package com.cytevik.living.service;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.accesscontrol.DoorFeeAct;

/**
 * 关闭弹窗并打开门禁缴费页面
 */
class AdDialogClickListener implements View.OnClickListener {
	final AdDialog dialog;

	AdDialogClickListener(AdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(dialog.context, DoorFeeAct.class);
		dialog.context.startActivity(intent);
	}
}
