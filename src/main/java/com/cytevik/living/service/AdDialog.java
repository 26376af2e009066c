/*
 * Shows a door-opening popup with a picture and a countdown from 5 to 0, then shows the opening
 * result and closes itself. The constructor builds the view and prepares the animator, and show()
 * starts it. Results arrive through postStatus, which hands them to a main-looper handler that
 * calls showStatus. When the popup closes depends on timing: a result that arrives during the
 * countdown sets finished, so onAnimationEnd closes the dialog. A result that arrives after the
 * countdown schedules a close two seconds later. Closing posts an event on the app's EventBus.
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
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.cytevik.living.R;
import com.cytevik.living.event.EventBus;

public class AdDialog extends Dialog implements AnimatorListener, AnimatorUpdateListener, DoorDialog {
	private final ImageView adImage;
	private final TextView countdownText;
	private final TextView detailsButton;
	/**
	 * Set once a result has been shown, and read at the end of the countdown to decide whether to
	 * dismiss.
	 */
	private boolean finished;
	private final TextView messageText;
	private final ImageView statusIcon;
	final Context context;
	private ValueAnimator animator;
	/**
	 * Bound to the main looper, so postStatus can be called from any thread and the views are
	 * still updated on the UI thread.
	 */
	private final Handler handler = new AdDialogHandler(this, Looper.getMainLooper());

	public AdDialog(Context context) {
		super(context, 2131427397);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(2130903245, null);
		setContentView(view);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		// The dialog is two thirds of the screen width; for example, a screen 1080 px wide gives
		// 720 px.
		params.width = displayMetrics.widthPixels * 2 / 3;

		setCanceledOnTouchOutside(false);
		// Neither back nor an outside tap closes it; it closes through a tap on a clickable view,
		// a timed dismiss, or the owning state stopping.
		setCancelable(false);

		statusIcon = (ImageView) view.findViewById(R.id.status_icon);
		messageText = (TextView) view.findViewById(R.id.message_text);
		detailsButton = (TextView) view.findViewById(R.id.check_details_button);

		adImage = (ImageView) view.findViewById(R.id.ad_image);
		countdownText = (TextView) view.findViewById(R.id.countdown_text);

		bindClickListeners();

		// This only configures the animator; counting starts in show(), so a dialog that is built
		// but never shown never counts.
		startAnimator();
	}

	private void scheduleDismiss() {
		// Message 0 makes AdDialogHandler dismiss the dialog.
		handler.sendEmptyMessageDelayed(0, 2000L);
	}

	/**
	 * 设置倒计时
	 */
	private void startAnimator() {
		// The value falls linearly from 5 to 0 over six seconds, about one unit every 1.2 s.
		animator = ValueAnimator.ofInt(new int[]{5, 0});
		animator.setDuration(6000L);
		animator.addUpdateListener((AnimatorUpdateListener) this);
		animator.setInterpolator(new LinearInterpolator());
		animator.addListener((AnimatorListener) this);
	}

	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {
		AdDialogClickListener clickListener = new AdDialogClickListener(this);
		countdownText.setOnClickListener(clickListener);
		adImage.setOnClickListener(clickListener);
		detailsButton.setOnClickListener(clickListener);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// If no result has arrived yet, the dialog stays open after the countdown ends.
		if (finished) {
			dismiss();
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	/**
	 * 倒计时操作
	 */
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Each frame writes the current countdown value into a formatted string resource.
		countdownText.setText(context.getString(2131493367, animation.getAnimatedValue().toString()));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// OpeningState waits for this event before accepting the next open request, so it fires on
		// every way the dialog can close.
		EventBus.getDefault().post(new DialogClosedEvent());
	}

	/**
	 * 提示状态
	 *
	 * @param status
	 */
	final void showStatus(int status) {
		int resId;
		// Set before the running check so that an animation still in progress dismisses the dialog
		// when it ends.
		finished = true;
		// Statuses -1, 1, 2 and 3 share one icon; 0 and any other value get the other icon.
		switch (status) {
			case -1:
				resId = 2130837844;
				break;
			case 1:
				resId = 2130837844;
				break;
			case 2:
				resId = 2130837844;
				break;
			case 3:
				resId = 2130837844;
				break;
			default:
				resId = 2130837847;
				break;
		}
		statusIcon.setImageResource(resId);
		// The status should be a key in messages (-1 to 3); the value looked up is a string
		// resource id.
		messageText.setText(messages.get(status));
		// If the countdown has already ended, onAnimationEnd has passed, so a close delayed by 2 s
		// takes its place.
		if (!animator.isRunning()) {
			scheduleDismiss();
		}
	}

	/**
	 * 显示图片
	 */
	@Override
	public void showImage(String url) {
		// The same placeholder is used while loading, for an empty URL and on failure; images are
		// cached in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnLoading(2131230725)
				.showImageForEmptyUri(2131230725)
				.showImageOnFail(2131230725)
				.build();
		ImageLoader.getInstance().displayImage(url, adImage, options);
	}

	/**
	 * 提示状态
	 */
	@Override
	public void postStatus(int status) {
		// Message 1 carries the status in arg1, and the handler calls showStatus on the main
		// thread.
		handler.obtainMessage(1, status, 0).sendToTarget();
	}

	/**
	 * 倒计时显示
	 */
	@Override
	public void show() {
		super.show();
		// The countdown starts only once the window has been shown.
		startCountdown();
	}

	private void startCountdown() {
		animator.start();
	}
}
