/*
 * Detects the soft keyboard by watching global layout changes of the activity's content view. It
 * then resizes that view to the visible window height and, on a LoginNewAct, switches between the
 * code and password login modes. attach registers a LayoutListener, which holds the helper and
 * forwards each callback to onGlobalLayoutChanged. It must run after setContentView, because it
 * takes the first child of the content frame.
 */
package com.cytevik.living.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.cytevik.living.act.LoginNewAct;

public class KeyboardLayoutHelper {
	private Activity activity;

	public static void attach(Activity activity) {
		new KeyboardLayoutHelper(activity);
	}

	private FrameLayout.LayoutParams contentParams;

	private View contentView;

	private int lastVisibleHeight;

	private KeyboardLayoutHelper(Activity activity) {

		this.contentView = ((FrameLayout) activity
				.findViewById(android.R.id.content)).getChildAt(0);

		this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutListener(this));
		this.contentParams = (FrameLayout.LayoutParams) this.contentView
				.getLayoutParams();
		this.activity = activity;
	}

	final void onGlobalLayoutChanged() {

		final int visibleHeight = getVisibleHeight();

		// lastVisibleHeight starts at 0, so the first layout with a nonzero visible height always
		// picks a branch; after that, the code acts only when the height changes.
		if (visibleHeight != lastVisibleHeight) {

			final int rootViewHeight = contentView.getRootView().getHeight();
			int heightDiff = rootViewHeight - visibleHeight;

			// 可见高度减少超过四分之一时认为软键盘已弹出
			if (heightDiff > rootViewHeight / 4) {

				// For example, a root of 1920 with a visible height of 1100 gives a difference of
				// 820, which is more than 480, so the height becomes 1100. A visible height of
				// 1850 gives 70, which takes the else branch and restores 1920.
				this.contentParams.height = rootViewHeight
						- heightDiff;
				Logger.log("显示！！！！！！！！！！");
				if (activity!=null && !activity.isFinishing() && activity instanceof LoginNewAct) {
					((LoginNewAct)activity).showCodeLogin();
				}
			} else {
				this.contentParams.height = rootViewHeight;
				Logger.log("隐藏！！！！！！！！！！");
				if (activity!=null && !activity.isFinishing() && activity instanceof LoginNewAct) {
					((LoginNewAct)activity).showPasswordLogin();
				}
			}
			contentView.requestLayout();

			lastVisibleHeight = visibleHeight;
		}
	}

	private int getVisibleHeight() {

		final Rect r = new Rect();

		contentView.getWindowVisibleDisplayFrame(r);

		// This is the height of the window's visible frame, which shrinks when the keyboard covers
		// part of the window.
		return (r.bottom - r.top);
	}

}
