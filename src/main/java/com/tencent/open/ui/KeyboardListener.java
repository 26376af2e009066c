package com.tencent.open.ui;

/**
 * Hears KeyboardAwareLayout report the soft keyboard.
 */
public interface KeyboardListener {

	/**
	 * @param visibleHeight the visible frame height minus the layout's vertical padding
	 */
	void onKeyboardShown(int visibleHeight);

	void onKeyboardHidden();
}
