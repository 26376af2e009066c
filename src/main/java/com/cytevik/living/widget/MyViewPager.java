/*
 * A ViewPager whose only override passes requestDisallowInterceptTouchEvent unchanged to the
 * parent class; it offers just the context constructor.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class MyViewPager extends ViewPager {

   public MyViewPager(Context context) {
    super(context);
   }

   @Override
   public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    super.requestDisallowInterceptTouchEvent(disallowIntercept);
   }

   
}
