/*
 * Tracks the lifetime of one fly-to-cart image. While the animation runs it keeps the view in the
 * adapter's animatingViews list and plays the adapter's tone. When the animation ends it removes
 * the view and hides it.
 */
package com.cytevik.living.adapter.buy;

import android.view.View;
import android.view.animation.Animation;

class FlyAnimationListener  implements Animation.AnimationListener{
	
	private final View view;
	final ShopCartAdapter adapter;
	
	FlyAnimationListener(ShopCartAdapter adapter,View view){
        this.adapter = adapter;
        this.view = view;
    }

	@Override
	public void onAnimationStart(Animation animation) {
		adapter.animatingViews.add(view);
		view.setVisibility(View.VISIBLE);
		adapter.playTone();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
        adapter.animatingViews.remove(view);
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
