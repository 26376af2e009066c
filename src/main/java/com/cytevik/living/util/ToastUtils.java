/*
 * Shows short text toasts centred on screen, plus icon-and-text popups added straight to the
 * WindowManager and removed after a delay by ViewRemover. One static Toast is reused, so repeated
 * calls update that toast's text instead of creating new ones. A null context falls back to the
 * application instance.
 */
package com.cytevik.living.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytevik.living.HynApplication;
import com.cytevik.living.R;

public class ToastUtils {

	private static Toast toast = null;

	private static void showCenteredToast(Context context, String str) {

		if (toast == null) {
			// The toast is built from the application context, so the cached Toast does not keep
			// an Activity after the activity is gone.
			toast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT);
		} else {
			toast.setText(str);
		}

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void showIconToast(int iconId, int textId) {

		showIconToastWithDuration(iconId, textId, 2000);
	}

	public static void showIconToastWithDuration(int iconId, int textId, int duration) {

		LayoutInflater inflater = LayoutInflater.from(HynApplication.getInstance());
		View layout = inflater.inflate(R.layout.layout_toast_with_icon, null);

		TextView text = (TextView) layout.findViewById(R.id.tv_toastIcon_text);
		text.setText(textId);
		ImageView image = (ImageView) layout.findViewById(R.id.iv_toast_img);
		image.setImageResource(iconId);

		final WindowManager windowManager = (WindowManager) HynApplication.getInstance()
		        .getSystemService(Context.WINDOW_SERVICE);
		final View view = layout;
		// The popup is removed only by this ViewRemover, duration milliseconds later.
		layout.postDelayed(new ViewRemover(windowManager, view), duration);

		DisplayMetrics metric = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metric);
		// The window is a square whose side is the screen width divided by 2.5, so 432 px on a
		// 1080 px-wide screen. FLAG_NOT_TOUCH_MODAL lets touches outside it reach the windows
		// below.
		final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
		        (int) (metric.widthPixels / 2.5f), (int) (metric.widthPixels / 2.5f),
		        WindowManager.LayoutParams.TYPE_TOAST,
		        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);

		lp.gravity = Gravity.CENTER;
		lp.alpha = 0.9f;
		lp.windowAnimations = android.R.style.Animation_Dialog;
		windowManager.addView(layout, lp);
	}

	public static void showToastById(Context context, int id) {
		Context mContext = context == null ? HynApplication.getInstance() : context;
		// The id is resolved through the chosen context with getString, so it must be a string
		// resource.
		showCenteredToast(mContext, mContext.getString(id));
	}

	public static void showToast(Context context, String message) {

		Context mContext = context == null ? HynApplication.getInstance() : context;

		showCenteredToast(mContext, message);
	}
}
