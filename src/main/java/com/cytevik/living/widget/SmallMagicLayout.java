package com.cytevik.living.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * The small, text-only form of MagicLayout: shows a one-decimal value that SmallMagicLayoutHandler
 * animates.
 */
public class SmallMagicLayout extends LinearLayout {
	double currentValue;
	double targetValue;
	double speed = 0.1D;
	int step = 1;
	/**
	 * The swing unit of the pendulum mode.
	 */
	double pendulumRate = 0.1D;
	DecimalFormat formatter = new DecimalFormat("0.0");
	Handler handler = new SmallMagicLayoutHandler(this);
	private final TextView textView;

	public SmallMagicLayout(Context context) {
		this(context, null);
	}

	public SmallMagicLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		textView = new TextView(context);
		addView(textView);
	}

	static void showText(SmallMagicLayout layout, String text) {
		layout.textView.setText(text);
	}
}
