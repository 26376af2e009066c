/*
 * Holds a start count, an end count and an update flag, then hands the animation to a
 * MagicTextViewHandler by queuing message 1. Both setValue overloads fill these fields before
 * sending the message, so the handler finds them already set when it runs.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

public class MagicTextView extends TextView
{
    Handler		     handler	 = new MagicTextViewHandler(this);
    
    Long 	 startValue;
    Long 	 endValue;
    boolean  animating;
    int step = 1;
    int updateFlag;
    
    public MagicTextView(Context context)
    {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setValue(Long newValue)
    {
        this.startValue = 0L;
        // A hidden view gets an end value of 0, so only a shown view targets newValue; newValue is
        // unboxed only in that branch.
        if(this.isShown()){
        	this.endValue = newValue.longValue();
        }else{
        	this.endValue = 0L;
        }
      
        this.updateFlag = 1;
        
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.sendToTarget();
    }
    
    public void setValue(int step, Long newValue)
    {
        // Starts step below the target: step 5 with value 100 counts from 95 to 100.
        this.startValue = newValue - step;
        this.endValue = newValue;
        this.updateFlag = 1;
        
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.sendToTarget();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
