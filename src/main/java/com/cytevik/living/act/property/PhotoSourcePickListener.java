/*
 * Starts the source chosen from a two-item menu. Index 0 opens the gallery with request code 1,
 * and index 1 launches the camera with request code 2; any other index does nothing.
 */
package com.cytevik.living.act.property;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cytevik.living.util.ImageUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.OnIndexClickListener;

import java.io.File;
import java.io.IOException;

class PhotoSourcePickListener implements OnIndexClickListener {
	final CheckDoorplateAct act;
	
	PhotoSourcePickListener(CheckDoorplateAct act) {
		this.act = act;
	}

	@Override
	public void onClick(int index) {
		switch (index) {
		case 0:
			// 相册
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			act.startActivityForResult(intent, 1);
			break;
		case 1:
			// 照相
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// A timestamped name keeps each capture in its own file. The name and photoUri are
			// stored on the activity so its result handler can find the file.
			act.photoPath = "checkPic" + System.currentTimeMillis() + ".jpg";
			File file = new File(ImageUtils.getPhotoDir() + File.separator + act.photoPath);
				if (!file.exists()) {
					try {
						// A failed create is only logged, and the camera intent is still sent with
						// the URI.
						file.createNewFile();
					} catch (IOException e) {
						Logger.log(e.toString());
					}
				}
			act.photoUri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, act.photoUri);
			act.startActivityForResult(intent, 2);
			break;
		}
	}
	
}
