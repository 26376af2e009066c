package com.cytevik.living.widget.wheelview;

/**
 * Told when a WheelView starts to move under the finger and when it comes to rest on an item.
 */
public interface WheelViewListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
