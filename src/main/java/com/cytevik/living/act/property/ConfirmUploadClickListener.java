/*
 * Confirms a doorplate photo upload: it closes the dialog, then posts the image file and room id
 * to the validation endpoint.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

import java.io.File;

class ConfirmUploadClickListener implements View.OnClickListener {
	final CheckDoorplateAct act;
	private final ConfirmDialog dialog;
	
	ConfirmUploadClickListener(CheckDoorplateAct act, ConfirmDialog dialog) {
		this.act = act;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
		RequestParams params = new RequestParams();
		// Treats act.imageUri as a file path, so it must already point at the local file set by
		// ImageCompressTask.
		params.put("picInfo", new File(act.imageUri.getPath()));
		params.put("roomId", act.roomId);
		HttpManager.getDefault().post("roomValidate/confirmValidate.json", params, new DoorplateValidateCallback(this));
	}
}
