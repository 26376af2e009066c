/*
 * Displays a number rounded to one decimal place as images: one digit, a dot image, then one
 * digit. setText(double) formats the value with a fixed dot separator and splits it into whole and
 * fractional parts. setDigit then looks each part up in the shared drawables table, which init
 * fills.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 抽奖结果界面数据展示控件
 */
public class HynDrawResView extends LinearLayout {
	private ImageView wholeDigitView;
	private ImageView fractionDigitView;
	private ImageView dotView;
	/**
	 * Gap in dp on each side of the dot, converted to pixels in init.
	 */
	private int margin = 5;
	/*
	 * 存放数字Drawable的数组，按数字作为下标来获取
	 */
	private static final Drawable[] drawables = new Drawable[10];

	public HynDrawResView(Context context) {
		super(context);
		init();
	}

	public HynDrawResView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

		DisplayMetrics dm = getResources().getDisplayMetrics();
		margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				margin, dm);

		setOrientation(HORIZONTAL);
		
		LayoutParams centerParams = new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		centerParams.gravity = Gravity.CENTER_VERTICAL;

		LayoutParams params = new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = margin;
		params.rightMargin = margin;

		wholeDigitView = new ImageView(getContext());
		wholeDigitView.setImageResource(2130838082);
		addView(wholeDigitView, centerParams);

		dotView = new ImageView(getContext());
		dotView.setImageResource(2130838072);
		addView(dotView, params);

		fractionDigitView = new ImageView(getContext());
		fractionDigitView.setImageResource(2130838082);
		addView(fractionDigitView, centerParams);
		
		// The table is static, so every instance shares it, and each init reloads all ten entries
		// from resources.
		drawables[0] = getResources().getDrawable(2130838082);
		drawables[1] = getResources().getDrawable(2130838070);
		drawables[2] = getResources().getDrawable(2130838080);
		drawables[3] = getResources().getDrawable(2130838078);
		drawables[4] = getResources().getDrawable(2130838066);
		drawables[5] = getResources().getDrawable(2130838064);
		drawables[6] = getResources().getDrawable(2130838076);
		drawables[7] = getResources().getDrawable(2130838074);
		drawables[8] = getResources().getDrawable(2130838062);
		drawables[9] = getResources().getDrawable(2130838068);

	}

	/**
	 * Locale.US keeps the separator a dot for the split below, and the pattern gives exactly one
	 * fractional digit: 3.46 becomes "3.5" and 0 becomes "0.0".
	 */
	DecimalFormat formatter = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));

	public void setText(double val) {
		setText(formatter.format(val));
	}

	private void setText(String txt) {
		// The dot is escaped because split takes a regular expression.
		String[] array = txt.split("\\.");
       
		// For 12.3 the parts are 12 and 3; for -0.5 the whole part is "-0", which parses to 0.
		setDigit(Integer.parseInt(array[0]), wholeDigitView);
		setDigit(Integer.parseInt(array[1]), fractionDigitView);
	}
	
	private void setDigit(int digit, ImageView iv) {
		// Values from 10 to 19 drop their tens digit, so 12 shows as 2; negative values show as 0.
		if (digit > 9) {
			digit -= 10;
		}
		if (digit < 0) {
			digit = 0;
		}
		
		iv.setImageDrawable(drawables[digit]);
		
		// If the background is a BitmapDrawable, its bitmap is recycled unless it already has
		// been; with no background this step is skipped.
		BitmapDrawable bitmapDrawable = (BitmapDrawable)iv.getBackground();	
        if (bitmapDrawable != null) {
        	Bitmap bitmap = bitmapDrawable.getBitmap();
        	if(!bitmap.isRecycled()){
        	bitmap.recycle();
        	}
        }
	}
}
