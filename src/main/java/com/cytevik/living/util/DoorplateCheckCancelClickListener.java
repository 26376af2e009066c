/*
 * Cancel handler for the 请先完善您的门牌信息 dialog; it dismisses the dialog and leaves the user on the
 * current screen.
 */
package com.cytevik.living.util;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

/**
 * 
 * 取消事件监听器
 *
 */
class DoorplateCheckCancelClickListener implements View.OnClickListener {
    final DoorplateCheckCallback owner;
    private final ConfirmDialog dialog;

	DoorplateCheckCancelClickListener(DoorplateCheckCallback owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

    @Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
