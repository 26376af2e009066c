/*
 * Shows a one-decimal number as two digit images on either side of a dot image. Animation is
 * driven by posting numbered messages to a MagicLayoutHandler built on this view. Each public
 * setter first stores currentValue, targetValue, speed or randomOffset in fields and then queues a
 * message code, so the handler finds those fields already set when the message arrives. The digit
 * drawables live in one static array that all instances share, and every constructor reloads it.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytevik.living.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MagicLayout extends LinearLayout {
	/**
	 * Starts as -12 dp and is converted to pixels once in initViews. Used as both the left and
	 * right margin of the dot, this negative value pulls the dot into the space of both digits.
	 */
	private int	margin=-12;
	private ImageView	integerView;
	private ImageView	dotView;
	private ImageView	decimalView;
	
	/**
	 * Index n holds the image for digit n; setDigit picks from it only after folding its argument
	 * into 0 to 9.
	 */
	private static final Drawable[] digitDrawables	= new Drawable[10];
	
	double	currentValue;
	double	targetValue;
	double speed=0.1;
	private boolean resolved=false;
	private int updateCount=0;
	private MediaPlayer player=null;
	private int count=10;
	 Handler		   handler	 = new MagicLayoutHandler(this);
	
	public MagicLayout(Context context) {
		super(context);
		initViews();
		
	}
	public MagicLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		
	}
	
	/**
	 * defStyle is not passed on to the superclass; all three constructors end in the same
	 * initViews.
	 */
	public MagicLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		initViews();
	}
	
	private void initViews() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		margin=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, metrics);
		setOrientation(HORIZONTAL);
		LayoutParams lp=new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity=Gravity.CENTER_VERTICAL;
		LayoutParams lp_dot=new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_dot.leftMargin=margin;
		lp_dot.rightMargin=margin;
		integerView=new ImageView(getContext());
		integerView.setImageResource(R.drawable.digit_0);
		addView(integerView,lp);
		dotView=new ImageView(getContext());
		dotView.setImageResource(R.drawable.dot);
		addView(dotView, lp_dot);
		decimalView=new ImageView(getContext());
		decimalView.setImageResource(R.drawable.digit_0);
		addView(decimalView, lp);
		// Every new instance refills this shared array from its own resources, so the most
		// recently built view supplies the images for all of them.
		digitDrawables[0]=getResources().getDrawable(R.drawable.digit_0);
		digitDrawables[1]=getResources().getDrawable(R.drawable.digit_1);
		digitDrawables[2]=getResources().getDrawable(R.drawable.digit_2);
		digitDrawables[3]=getResources().getDrawable(R.drawable.digit_3);
		digitDrawables[4]=getResources().getDrawable(R.drawable.digit_4);
		digitDrawables[5]=getResources().getDrawable(R.drawable.digit_5);
		digitDrawables[6]=getResources().getDrawable(R.drawable.digit_6);
		digitDrawables[7]=getResources().getDrawable(R.drawable.digit_7);
		digitDrawables[8]=getResources().getDrawable(R.drawable.digit_8);
		digitDrawables[9]=getResources().getDrawable(R.drawable.digit_9);
	}
	
	/**
	 * 设置当前值和设定值，并开始动画。
	 * @param aim 直接设定的值
	 * @param speed 动画速度
	 */
	public void setValue(double aim, double speed) {
		// Restarts the count from 0 toward aim at the given speed before message 1 is queued.
		this.currentValue=0;
		this.targetValue=aim;
		this.speed=speed;
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.sendToTarget();
	}
	
	public void reset() {
		Message msg = handler.obtainMessage();
		msg.what = 3;
		msg.sendToTarget();
	}
	public void animateTo(double aim) {
		// Removes any queued messages with codes 2, 5, 6 and 7 before targetValue changes and code
		// 4 is queued, so none of those already waiting is delivered after the new target is set.
		handler.removeMessages(2);
		handler.removeMessages(5);	
		handler.removeMessages(6);
		handler.removeMessages(7);	
		this.targetValue=aim;
		Message msg = handler.obtainMessage();
		msg.what = 4;
		msg.sendToTarget();	
	}
	public void finish(){
		// Any queued code 6 is dropped before code 5 is queued.
		handler.removeMessages(6);
		Message msg = handler.obtainMessage();
		msg.what = 5;
		msg.sendToTarget();	
	
	}
	/**
	 * 覆盖原始的设定值和跳向最终值
	 * @param aim 直接设定的值。
	 */
	public void setValue(double aim) {
		// Starts count-1 steps of 0.2 below aim, adds 9.9 if that goes below zero, then rounds
		// half-up to one decimal. With count 10, aim 5.0 starts at 3.2, while aim 1.0 gives -0.8,
		// which wraps to 9.1.
		this.currentValue=aim-(count-1)*0.2;
		if(currentValue<0)
			currentValue=currentValue+9.9;
		BigDecimal b=new BigDecimal(currentValue);
		currentValue=b.  setScale(1,  BigDecimal.ROUND_HALF_UP).  doubleValue();
		this.targetValue=aim;
		this.speed=0.2;
		Message msg = handler.obtainMessage();
		msg.what = 6;
		msg.sendToTarget();
	}
	
	double randomOffset=0.3;
	public void setValuePendulum(double aim) {
		this.targetValue=aim;
		// Picks an offset in [0.3, 0.8) and rounds it half-up to one decimal, so it ends up as one
		// of 0.3 to 0.8. arg1 and arg2 travel with message 7.
		randomOffset=Math.random()*0.5+0.3;
		BigDecimal b=new BigDecimal(randomOffset);
		randomOffset=b.  setScale(1,  BigDecimal.ROUND_HALF_UP).  doubleValue();
		Message msg = handler.obtainMessage();
		msg.what = 7;
		msg.arg1=5;
		msg.arg2=1;
		msg.sendToTarget();
	}
	
	public void setRes(boolean res){
		this.resolved=res;
	}
	
	int	step	= 1;
	/**
	 * Locale.US fixes the separator to '.', which setText(String) splits on; for example 3.14
	 * formats as "3.1" and sets digits 3 and 1.
	 */
	DecimalFormat df=new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
	
	public void setText(double value) {
		setText(df.format(value));
	}
	
	private void setText(String txt) {
		// Expects "d.d" from df, which always uses '.' as decimal separator. The
		// integer part must stay within 0 to 19, because setDigit folds 10 to 19 onto 0 to 9 (12
		// shows as 2).
		String[] blocks = txt.split("\\.");
		// Counts every display update made through setText.
		updateCount++;
		setDigit(Integer.parseInt(blocks[0]), integerView);
		setDigit(Integer.parseInt(blocks[1]), decimalView);
	}
	
	private void setDigit(int digit, ImageView imgView) {
		if(digit>9){
			digit = digit-10;
		}
		// A negative part, such as -1 from "-1.5", is shown as 0.
		if(digit<0){
			digit =0;
		}
		imgView.setImageDrawable(digitDrawables[digit]);
		// The cast requires any background to be a BitmapDrawable. Its bitmap is recycled once,
		// and the isRecycled check stops a later update from recycling it again.
		BitmapDrawable lastBackground = (BitmapDrawable)imgView.getBackground();
		if (lastBackground != null) {
			Bitmap bitmap = lastBackground.getBitmap();
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}
	 
	final void vibrate() {
		Vibrator vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
		// Cancels any vibration still running, so each call gives one fresh 100 ms pulse.
		vibrator.cancel();
		vibrator.vibrate(100);
	}
    
	
}
