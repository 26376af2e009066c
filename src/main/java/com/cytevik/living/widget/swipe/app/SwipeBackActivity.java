package com.cytevik.living.widget.swipe.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

/**
 * A FragmentActivity that closes when swiped from its left edge to the right: once the finger
 * moves right from the edge its views no longer get the touch, and let go past a third of the
 * width the activity finishes. It also gives its screens a loading dialog and the back button.
 */
public class SwipeBackActivity extends FragmentActivity {

	private float downX;
	private float downY;
	private boolean fromEdge;
	private boolean swiping;
	private ProgressDialog loadingDialog;

	public void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
		}
		if (!isFinishing() && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	// the title bar's back button
	public void goBack(View view) {
		finish();
	}

	public void openActivity(Intent intent) {
		startActivity(intent);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float density = getResources().getDisplayMetrics().density;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			fromEdge = downX < 20 * density;
			swiping = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (fromEdge && !swiping && dx > 10 * density && dx > 2 * Math.abs(ev.getY() - downY)) {
				swiping = true;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (swiping) {
				swiping = false;
				if (ev.getX() - downX > getWindow().getDecorView().getWidth() / 3) {
					finish();
				}
				return true;
			}
			break;
		}
		return swiping || super.dispatchTouchEvent(ev);
	}
}
