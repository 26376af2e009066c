package com.cytevik.living.widget;

/**
 * Enumerates the different types of scroll states.
 */
public enum ScrollState {
	/**
	 * The gesture listener sets TOUCH_SCROLL while a finger drags.
	 */
	SCROLL_STATE_IDLE,
	SCROLL_STATE_TOUCH_SCROLL,
	SCROLL_STATE_FLING
}
