package com.cytevik.living.act;

import android.os.Bundle;

import com.cytevik.living.widget.slidingmenu.lib.SlidingMenu;

/**
 * A fragment screen with a sliding menu behind its content.
 */
public abstract class BaseSlideAct extends BaseFragmentAct {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The menu takes over the window's content, so the layout the screen sets afterwards lies
		// above the menu.
		slidingMenu = new SlidingMenu(this);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

}
