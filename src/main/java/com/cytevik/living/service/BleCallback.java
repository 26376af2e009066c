package com.cytevik.living.service;

import cn.com.reformer.rfBleService.k;

class BleCallback implements k {
	final OpeningState state;

	BleCallback(OpeningState state) {
		this.state = state;
	}

	/**
	 * 开门结果回调：提示结果并保存记录
	 */
	@Override
	public void a(byte[] deviceMac, int doorOpenResult) {
		state.dialog.postStatus(doorOpenResult);
		state.recordResult(doorOpenResult);
	}
}
