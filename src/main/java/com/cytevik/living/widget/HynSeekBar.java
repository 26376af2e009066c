/*
 * Seek bar whose thumb is a bitmap drawn from a small TextView that shows the current progress
 * number. For progress set in code, the setProgress override rebuilds the thumb; for user drags,
 * the change listener does. Both go through createBubbleBitmap, which also reports reaching 100
 * through callBack.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 滑块
 */
public class HynSeekBar extends SeekBar {
	
	TextView bubbleText;
	private SeekBarCallBack callBack;
	
	public HynSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public HynSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public HynSeekBar(Context context) {
		super(context);
		init();
	}
	
	public TextView getBarTv() {
		return bubbleText;
	}
	
	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		Bitmap tmp = createBubbleBitmap(progress + "");
		setThumb(new BitmapDrawable(getResources(), tmp));
	}

	public void setBarTv(TextView bubbleText) {
		this.bubbleText = bubbleText;
		// The text is set once here from the current progress, and nothing in this class updates
		// it afterwards.
		this.bubbleText.setText(getResources().getString(2131493130, getProgress()));
	}

	public SeekBarCallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(SeekBarCallBack callBack) {
		this.callBack = callBack;
	}

	private void init() {
		setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if (!fromUser) {
					// Progress set from code is rebuilt by the setProgress override.
					return;
				}
				Bitmap tmp = createBubbleBitmap(progress + "");
				setThumb(new BitmapDrawable(getResources(), tmp));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		
		setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves every touch to the normal SeekBar handling.
				return false;
			}
		});
		
	}

	private Bitmap createBubbleBitmap(String number) {
		TextView tv = new TextView(getContext());
		// The size is 40 by 40 in pixels, not dp.
		tv.setHeight(40);
		tv.setWidth(40);
		tv.setBackgroundResource(2130838228);
		tv.setTextColor(Color.parseColor("#FFFFFF"));
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tv.setText(number);
		
		// Unspecified specs let the TextView take its natural size, which layout then applies
		// before the drawing cache is built.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		tv.measure(widthSpec, heightSpec);
		tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
		tv.buildDrawingCache();
		// Every call with "100" notifies callBack, so repeated setProgress(100) calls notify
		// repeatedly; the thumb then becomes a blank bitmap of the same size.
		if (number.equals("100"))
		{
			if(callBack!=null){
				callBack .onProgressFull();
			}
			return Bitmap.createBitmap(tv.getWidth(), tv.getHeight(), Bitmap.Config.ARGB_8888);
		}
		return tv.getDrawingCache();
		
	}
}
