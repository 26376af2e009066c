package com.cytevik.living.widget;

public interface OnPositionChangedListener {
	
	/**
	 * Reports the arc's sweep in degrees, the progress and its share of the max.
	 */
	void onValueChanged(int sweepAngle,int progress,float ratio);

}
