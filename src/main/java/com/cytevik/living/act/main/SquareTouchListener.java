/*
 * Touch handler that passes every event on its view to SquareNewAct's gestureDetector and returns
 * true. This consumes the event, so the view's own touch handling never receives it.
 */
package com.cytevik.living.act.main;

import android.view.MotionEvent;
import android.view.View;

class SquareTouchListener implements android.view.View.OnTouchListener
{
    final SquareNewAct activity;

    SquareTouchListener(SquareNewAct activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        this.activity.gestureDetector.onTouchEvent(event);
        return true;
    }
}
