/*
 * GridView that lays out all its rows at full height and ignores drag gestures, so it shows every
 * item and never scrolls itself, while taps still reach it.
 */
package com.cytevik.living.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class HynStaticGridView extends GridView {
	public HynStaticGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public HynStaticGridView(Context context) {
		super(context);
	}
	
	public HynStaticGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	/**
     * 设置不滚动
     */
    @Override
	 public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, and with AT_MOST
        // the GridView measures itself tall enough for every row.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(  
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);  
   
        super.onMeasure(widthMeasureSpec, expandSpec);  
        this.setFocusable(false);// 设置GridView不获取焦点
    }
    
    
    @Override
   	public boolean dispatchTouchEvent(MotionEvent ev) {
    	Log.v("HuaLog",  "dispatchTouchEvent............."+ev.getAction());
       	// Moves are consumed here and never reach the children or onTouchEvent, so a press cannot
       	// turn into a scroll; DOWN and UP pass through, which keeps item clicks working.
       	if (ev.getAction() == MotionEvent.ACTION_MOVE){
       		return true;
       	}
   		return  super.dispatchTouchEvent(ev);
   	}
    
    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouchEvent(MotionEvent ev) {
    	Log.v("HuaLog",  "onTouchEvent.........."+ev.getAction());
    	switch (ev.getAction()) { 
    	case MotionEvent.ACTION_DOWN: 
    		return super.onTouchEvent(ev);
    	case MotionEvent.ACTION_MOVE:
    		//实现按下以后不能向其他位置滑动的功能
               
    		return false;
    	case MotionEvent.ACTION_UP:
    	case MotionEvent.ACTION_CANCEL:
    		return super.onTouchEvent(ev);
    	} 
    	// Actions other than DOWN, MOVE, UP and CANCEL return false without base
    	// handling.
    	return false;
    }
    @SuppressLint("NewApi")
    @Override
    public boolean onGenericMotionEvent(MotionEvent ev) {
    	// Generic motion such as a mouse-wheel ACTION_SCROLL falls to the default and returns
    	// false, so the grid does not scroll from it.
    	switch (ev.getAction()) { 
    	case MotionEvent.ACTION_DOWN: 
    		return super.onGenericMotionEvent(ev);
    	case MotionEvent.ACTION_MOVE:
    		//实现按下以后不能向其他位置滑动的功能
    		return false;
    	case MotionEvent.ACTION_UP:
    		return super.onGenericMotionEvent(ev);
    	} 
    	return false;
    	
    }
}
