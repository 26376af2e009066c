/*
 * A dialog that does nothing. OpeningState compares against one shared instance to tell whether a
 * real popup is showing.
 */
package com.cytevik.living.service;

class NullDialog implements DoorDialog {
	@Override
	public void showImage(String url) {
	}

	@Override
	public void postStatus(int status) {
	}

	@Override
	public void show() {
	}

	@Override
	public void dismiss() {
	}
}
