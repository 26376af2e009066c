/*
 * Handles a chosen option index for adding photos to a BaseMultiPhotoAct: index 0 opens
 * ChosePicAct with request code 1, and index 1 opens the camera with request code 2. For the
 * camera it first writes the file name and its Uri into the activity's fields, so the activity can
 * find the captured image when the result comes back.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cytevik.living.act.chosepic.ChosePicAct;
import com.cytevik.living.util.ImageUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.OnIndexClickListener;

import java.io.File;
import java.io.IOException;

class PhotoOptionClickListener implements OnIndexClickListener {
	final BaseMultiPhotoAct activity;
	
	PhotoOptionClickListener(BaseMultiPhotoAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(int index) {
		switch (index) {
			case 0:
				// Index 0 opens the picker with the free slots: the value from getMaxPhotoCount
				// minus photos already chosen, e.g. 9 and 3 give 6.
				int maxCount = activity.getMaxPhotoCount() - activity.picPaths.size();
				Intent intent = new Intent(activity, ChosePicAct.class);
				intent.putExtra("num", maxCount);
				activity.startActivityForResult(intent, 1);
				break;
			case 1:
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// A millisecond timestamp names the file, so two captures get different names
				// unless they start in the same millisecond.
				activity.photoPath = "pic" + System.currentTimeMillis() + ".jpg";
				File photoFile = new File(ImageUtils.getPhotoDir() + File.separator + activity.photoPath);
				if(!photoFile.exists()) {
					try {
						photoFile.createNewFile();
					} catch (IOException e) {
						Logger.log(e.toString());
					}
				}
				activity.cameraUri = Uri.fromFile(photoFile);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
				activity.startActivityForResult(cameraIntent, 2);
				break;
			default: // nothing to do
		}
	}}
