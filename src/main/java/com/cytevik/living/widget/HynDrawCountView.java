/*
 * Shows three image slots for the remaining draw chances and animates them. init adds the three
 * ImageViews, and setRemainingCount paints the used slots, optionally fading out the newest one
 * first. startFlashAnimation and accelerateFlash play a frame animation on the next slot to be
 * used, at index 3 - remainingCount. restart drives a loop through handler that flashes slots 0,
 * 1, 2, 0 in turn, each step waiting for the previous animation's total frame time, and
 * cancelFlash stops that loop and repaints from remainingCount. flashAnimation and position are
 * shared by these paths, so whichever started last owns flashAnimation.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytevik.living.util.Logger;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class HynDrawCountView extends LinearLayout {

	AnimationDrawable flashAnimation;
	/**
	 * Counts loop steps since restart and is never wrapped; position % 3 picks the slot, so a
	 * count of 4 selects slot 1.
	 */
	int position=0;
	private int margin = 7;
	/**
	 * Stays at most 3, because init sets 3 and setRemainingCount rejects anything larger.
	 */
	private int remainingCount;
	Handler handler = new Handler() {  
        
        @Override
		public void handleMessage(Message msg) {
        	
            // Message 1 is the only kind handled: restart sends the first one and each step
            // re-posts the next, so the loop runs until cancelFlash removes the pending message.
            if (msg.what == 1) {  
                
            	ImageView iv = (ImageView) getChildAt(position%3);
            	iv.setBackgroundResource(2130837508);
            	flashAnimation = (AnimationDrawable) iv.getBackground();
            	flashAnimation.start();
            	position++;
            	//每执行完上次播放动画，再重新下一张动画
            	int duration=0;
            	// Waits for one full pass of the animation: for frames of 100, 100 and 200 ms, the
            	// next slot starts 400 ms later.
            	for(int i=0;i<flashAnimation.getNumberOfFrames();i++){
            		duration+=flashAnimation.getDuration(i);
            	}
            	this.sendEmptyMessageDelayed(1, duration);
            }  
        }  

};
public HynDrawCountView(Context context) {
		super(context);
		init();
	}
	
	public HynDrawCountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HynDrawCountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Converts the 7 dp default to pixels, for example 14 px at density 2.0.
		margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, dm);
		remainingCount = 3;
         LayoutParams params = new LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
         params.leftMargin = margin;
 		 params.rightMargin = margin;
         
         ImageView goldView;
         for(int i = 0; i < 3; i++) {
        	 goldView = new ImageView(getContext());
        	 goldView.setBackgroundResource(2130838106);
        	 // Only the middle slot gets the side margins, which spaces all three slots apart.
        	 if (i==1) {
        		 goldView.setLayoutParams(params);
				
			}
             addView(goldView);
         }
	}
	
	public int getRemainingCount() {
		return remainingCount;
	}
	
	public void restart() {
		position = 0;
    	Message msg = handler.obtainMessage();  
    	msg.what = 1;  
        msg.sendToTarget();  
	}
	
	public void cancelFlash() {
		// Acts only while a loop step is pending, so calling it with no loop running leaves the
		// slots untouched.
		if (handler.hasMessages(1)) {
			handler.removeMessages(1);
			Logger.log("剩余抽奖次数："+remainingCount);
			setRemainingCount(remainingCount, false);
		}
	}	

	public void startFlashAnimation() {
		 
        if(remainingCount <= 3){
        	cancelFlash();
        	Logger.log("最初的闪动动画");
        	// With 3 remaining this is slot 0, and with 1 remaining it is slot 2; with 0 the index
        	// is 3, getChildAt returns null and nothing plays.
        	ImageView iv = (ImageView) getChildAt(3 - remainingCount);
        	if(iv!=null){
        	iv.setBackgroundResource(2130837508);
        	flashAnimation = (AnimationDrawable) iv.getBackground();
        	flashAnimation.start();
        	//执行第一个闪动动画（一直循环播放）
        	}
        }
	}
	
	public void accelerateFlash() {
		Logger.log("闪动加速!!");
		ImageView iv = (ImageView) getChildAt(3 - remainingCount);
		// With 0 remaining the index is 3, past the last slot, so the method returns early.
		if (iv == null) {
			return;
		}
    	if(iv!=null){
    	iv.setBackgroundResource(2130837506);
    	flashAnimation = (AnimationDrawable) iv.getBackground();
    	flashAnimation.start();
    	}
    	
		// Totals the fast animation's frames so that the normal animation resumes on the same slot
		// right after one fast pass.
		int duration = 0;
		for(int i = 0; i < flashAnimation.getNumberOfFrames(); i++) {
			duration += flashAnimation.getDuration(i);
		}
		Logger.log("加速执行动画播放时间" + duration);
		
		// This delay runs on its own Handler, outside the message-1 loop, so cancelFlash does not
		// remove it.
		Handler accelerateHandler = new Handler();
		accelerateHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				iv.setBackgroundResource(2130837508);
	        	flashAnimation = (AnimationDrawable) iv.getBackground();
	        	flashAnimation.start();
			}
		}, duration);
	}
	
	public void setRemainingCount(int count, boolean play) {
		// Counts above 3 are ignored, leaving both the display and remainingCount unchanged.
		if (count > 3) {
			return;
		}
		
		this.remainingCount = count;
		
		// size is the number of used slots: a count of 1 gives size 2, so slots 0 and 1 are
		// repainted.
		int size = 3 - count;
		for(int i = 0; i < size; i++) {
			ImageView iv = (ImageView) getChildAt(i);
			// With play set, the newest used slot (size - 1) scales to 1.3 and fades out over 500
			// ms instead of being repainted now.
			if(play && i == size - 1){
				ViewPropertyAnimator.animate(iv).scaleX(1.3f).scaleY(1.3f).alpha(0.0f).setDuration(500).setListener(
						new AnimatorListenerAdapter() {
						
						@Override
						public void onAnimationEnd(Animator anim) {
                            super.onAnimationEnd(anim);
							ViewHelper.setScaleX(iv, 1.0f);
							ViewHelper.setScaleY(iv, 1.0f);
							ViewHelper.setAlpha(iv, 1.0f);
							// Restores scale and alpha, then repaints from the current
							// remainingCount, which gives the faded slot its used background.
							setRemainingCount(remainingCount, false);

                        }
					});
			} else {
				iv.setBackgroundResource(2130838105);
					
			}
		}
		
		// Only a full count of 3 resets all three slots to their starting background; lower counts
		// leave the slots from index size onward as they were.
		if (size == 0) {
			for(int i = 0; i < 3; i++) {
				ImageView iv = (ImageView) getChildAt(i);
				iv.setBackgroundResource(2130838106);
			}
		}
	}
}
