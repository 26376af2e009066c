package com.cytevik.living.act.property;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.a.b_2;
import com.d.a.b.f.a_2;

class ImageLoadListener implements a_2 {
	final ImageCompressTask task;

	ImageLoadListener(ImageCompressTask task) {
		this.task = task;
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// Only this overload acts. The others, including the one taking b_2, leave the preview as
		// it was.
		task.act.previewImage.setImageBitmap(loadedImage);
	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) {
	}

	@Override
	public void b(String imageUri, View view) {
	}
}
