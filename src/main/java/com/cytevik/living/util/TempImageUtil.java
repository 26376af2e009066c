package com.cytevik.living.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;

/**
 * A picture of the screen as it shows now, saved to a temporary file for sharing.
 */
public class TempImageUtil {

	/**
	 * Returns the path of the saved picture, or null when it could not be made.
	 */
	public static String getTempImagePath(Activity activity) {
		View view = activity.getWindow().getDecorView();
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		String path = ImageUtils.getTmpDir() + File.separator + "share_" + ImageUtils.getTimestamp() + ".jpg";
		boolean saved = ImageUtils.saveBitmap(bitmap, path, 80);
		bitmap.recycle();
		return saved ? path : null;
	}
}
