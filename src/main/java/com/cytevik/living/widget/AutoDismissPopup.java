package com.cytevik.living.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

/**
 * A dialog without title or frame that shows one view; show(long) dismisses it by itself after the
 * given time.
 */
public class AutoDismissPopup extends Dialog {
	private final Handler handler = new Handler();

	public AutoDismissPopup(Context context, View view) {
		this(context, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, view, 0);
	}

	/**
	 * The width is the screen width divided by scale.
	 */
	public AutoDismissPopup(Context context, View view, float scale) {
		this(context, view, 0, scale);
	}

	public AutoDismissPopup(Context context, View view, int animStyle, float scale) {
		this(context, (int) (context.getResources().getDisplayMetrics().widthPixels / scale),
				LayoutParams.WRAP_CONTENT, view, animStyle);
	}

	/**
	 * animStyle 0 keeps the default window animation.
	 */
	public AutoDismissPopup(Context context, int width, int height, View view, int animStyle) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout(width, height);
		if (animStyle != 0) {
			window.setWindowAnimations(animStyle);
		}
	}

	/**
	 * Shows the popup and dismisses it after delay ms.
	 */
	public void show(long delay) {
		show();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isShowing()) {
					dismiss();
				}
			}
		}, delay);
	}
}
