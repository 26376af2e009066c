/*
 * Receives each door-opening result from the Bluetooth library and passes it both to the current
 * dialog and to OpeningState's log recording.
 */
package com.cytevik.living.service;

import cn.com.reformer.rfBleService.OpenResultCallback;

class BleCallback implements OpenResultCallback {
	final OpeningState state;

	BleCallback(OpeningState state) {
		this.state = state;
	}

	/**
	 * 开门结果回调：提示结果并保存记录
	 */
	@Override
	public void onOpenResult(byte[] deviceMac, int doorOpenResult) {
		// When no popup is showing, dialog is the no-op NullDialog, so only the log is written.
		state.dialog.postStatus(doorOpenResult);
		state.recordResult(doorOpenResult);
	}
}
