package com.cytevik.living.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the time left until an end time, such as "剩余2天3小时5分", refreshed every minute while
 * attached; "已结束" once it has passed.
 */
public class TextShowTime extends TextView {
	private long endTime;
	private final TimeTickReceiver receiver = new TimeTickReceiver(this);

	public TextShowTime(Context context) {
		super(context);
	}

	public TextShowTime(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * endTime in milliseconds since 1970.
	 */
	public void setTime(long endTime) {
		this.endTime = endTime;
		refreshTime();
	}

	void refreshTime() {
		long left = endTime - System.currentTimeMillis();
		if (left <= 0) {
			setText("已结束");
		} else {
			long minutes = left / 60000L;
			setText("剩余" + minutes / 1440 + "天" + minutes / 60 % 24 + "小时" + minutes % 60 + "分");
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	@Override
	protected void onDetachedFromWindow() {
		getContext().unregisterReceiver(receiver);
		super.onDetachedFromWindow();
	}
}
