package com.cytevik.living.act;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cytevik.living.util.ImageUtils;
import com.cytevik.living.widget.OnIndexClickListener;

import java.io.File;

/**
 * Avatar source for MyInfoAct: 0 picks a picture from the album (request code 1), 1 takes one with
 * the camera into photoUri (request code 2); both go on to the crop.
 */
class PhotoSourceCallback implements OnIndexClickListener {
	final MyInfoAct activity;

	PhotoSourceCallback(MyInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int index) {
		switch (index) {
		case 0:
			Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(pick, 1);
			break;
		case 1:
			activity.photoUri = Uri.fromFile(new File(ImageUtils.getPhotoDir(), "camera.jpg"));
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
			activity.startActivityForResult(camera, 2);
			break;
		default:
		}
	}
}
