package com.cytevik.living.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Drives MagicLayout's number animation. The repeating modes repost their own what-code until it
 * is removed or they reach their end.
 */
class MagicLayoutHandler extends Handler {
	/**
	 * Frame delay in ms for the repeating modes.
	 */
	int delay = 50;
	final MagicLayout layout;

	MagicLayoutHandler(MagicLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Counts up from currentValue to the target, then shows the target exactly.
			if (layout.currentValue < layout.targetValue) {
				layout.setText(layout.currentValue);
				layout.currentValue += layout.speed * layout.step;
				sendEmptyMessageDelayed(1, 80L);
			} else {
				layout.setText(layout.targetValue);
			}
			break;
		case 2:
			// A random value in [0, 10) every frame.
			layout.currentValue = 10.0D * Math.random();
			layout.setText(layout.currentValue);
			sendEmptyMessageDelayed(2, delay);
			break;
		case 3:
			delay = 50;
			sendEmptyMessage(2);
			break;
		case 4:
			layout.speed = 0.1D;
			layout.setText(layout.targetValue);
			break;
		case 5:
			// Ends the swing on the target.
			removeMessages(7);
			layout.setText(layout.targetValue);
			break;
		case 6:
			// Counts up in steps of speed, wrapping above 9.9, and stops on the target; the frames
			// slow down to 150 ms.
			removeMessages(2);
			if (Math.abs(layout.currentValue - layout.targetValue) < 0.05D) {
				layout.setText(layout.targetValue);
				break;
			}
			layout.setText(layout.currentValue);
			layout.currentValue = Math.round((layout.currentValue + layout.speed) * 10) / 10.0D;
			if (layout.currentValue > 9.9D) {
				layout.currentValue = Math.round((layout.currentValue - 10.0D) * 10) / 10.0D;
			}
			if (delay <= 150) {
				delay += 12;
			}
			sendEmptyMessageDelayed(6, delay);
			break;
		case 7:
			// Swings round the target, alternating sides: arg1 is the width in fifths of
			// randomOffset and drops by one after each -1 side, never below 1; arg2 is the side.
			removeMessages(2);
			int width = msg.arg1;
			double value = layout.targetValue - msg.arg2 * width * layout.randomOffset / 5;
			layout.setText(Math.max(0D, Math.min(9.9D, value)));
			if (msg.arg2 == -1 && width > 1) {
				width--;
			}
			if (delay <= 600) {
				delay += 61;
			}
			sendMessageDelayed(obtainMessage(7, width, -msg.arg2), delay);
			break;
		default:
			break;
		}
	}
}
