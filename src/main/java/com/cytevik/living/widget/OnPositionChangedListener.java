package com.cytevik.living.widget;

public interface OnPositionChangedListener {
	
	/**
	 * Reports a horizontal scroll offset, a width and a ratio from the caller.
	 */
	void onValueChanged(int scrollX,int width,float ratio);

}
