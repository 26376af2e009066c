/*
 * Small square popup that first shows an initial icon and text. It then replaces them with the
 * result's icon and message and closes itself two seconds later. Results arrive through postStatus
 * on any thread and are applied on the main looper by StatusDialogHandler. Closing posts the same
 * event as AdDialog, so OpeningState accepts new requests. It has no countdown, and showImage does
 * nothing.
 */
package com.cytevik.living.service;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.event.EventBus;

public class StatusDialog extends Dialog implements DoorDialog {
	private final ImageView icon;
	private final TextView label;
	private final Handler handler = new StatusDialogHandler(this, Looper.getMainLooper());

	public StatusDialog(Context context) {
		super(context, 2131427397);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(2130903333, null);
		this.setContentView(view);

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// The width is the screen width divided by 2.3 and truncated; 1080 px gives 469 px. The
		// height equals the width, and the window is slightly transparent.
		lp.width = (int) (dm.widthPixels / 2.3F);

		lp.height = lp.width;
		lp.alpha = 0.9f;

		this.setCanceledOnTouchOutside(false);
		// The user cannot cancel it; it closes through the timed dismiss or when the owning state
		// stops.
		this.setCancelable(false);

		icon = (ImageView) view.findViewById(2131166829);
		label = (TextView) view.findViewById(R.id.status);

		icon.setImageResource(2130837848);
		label.setText(2131493359);
	}

	private void scheduleDismiss() {
		// Message 0 makes StatusDialogHandler dismiss the dialog.
		handler.sendEmptyMessageDelayed(0, 2000L);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Fired on every close so that OpeningState resets to its no-op dialog.
		EventBus.getDefault().post(new DialogClosedEvent());
	}

	final void showStatus(int status) {
		int resId;
		// Statuses -1, 1, 2 and 3 share one icon; 0 and any other value show the icon that the
		// constructor also sets.
		switch (status) {
			case -1:
				resId = 2130837845;
				break;
			case 1:
				resId = 2130837845;
				break;
			case 2:
				resId = 2130837845;
				break;
			case 3:
				resId = 2130837845;
				break;
			default:
				resId = 2130837848;
				break;
		}
		icon.setImageResource(resId);
		label.setText(messages.get(status));
		// Every result closes the popup two seconds later.
		scheduleDismiss();
	}

	@Override
	public void showImage(String url) {
	}

	@Override
	public void postStatus(int status) {
		// arg1 carries the status through to showStatus.
		handler.obtainMessage(1, status, 0).sendToTarget();
	}
}
