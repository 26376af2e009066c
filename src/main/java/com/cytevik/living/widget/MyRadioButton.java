/*
 * Draws a prompt image to the right of the button's horizontal centre whenever a non-empty count
 * other than "0" has been set.
 */
package com.cytevik.living.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.cytevik.living.R;
import com.cytevik.living.util.AppUtils;

/**
 * 带角标的RadioButton
 */
@SuppressLint("DrawAllocation")
public class MyRadioButton extends RadioButton{
	private String num = "";
	private Context context;

	public MyRadioButton(Context context) {
		super(context);
		this.context = context;
	}

	public MyRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The image is decoded from resources on every draw and placed 9.5 dp right of the
		// horizontal centre and 5.5 dp below the top edge.
		if(!TextUtils.isEmpty(num)&&!num.equals("0")){
			 canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_prompt), this.getWidth()/2 + AppUtils.dipToPx(context,9.5f), AppUtils.dipToPx(context,5.5f), null);
		}
	}

	public void setNum(String num){
		if(!TextUtils.isEmpty(num)){
			// Values above 99 show as "N". An empty or null argument keeps the previous value, and
			// a non-numeric one throws NumberFormatException.
			if(Integer.valueOf(num)>99){
				this.num = "N";
			}else{
				this.num = num;
			}
		}
	}
}
