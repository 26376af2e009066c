/*
 * Waits while Bluetooth is turning on. STATE_ON moves to BluetoothCheckState, other messages go to
 * the base class, and an open request mainly shows a toast.
 */
package com.cytevik.living.service;

import android.bluetooth.BluetoothAdapter;

import com.cytevik.living.util.ToastUtils;

/**
 * 蓝牙正在打开时暂停逻辑，不提供操作，直到蓝牙已打开
 */
public final class BluetoothOpeningState extends DoorState {
	private final BluetoothAdapter adapter;

	public BluetoothOpeningState() {
		adapter = BluetoothAdapter.getDefaultAdapter();
	}

	@Override
	public void handleMessage(int what, int arg1) {
		switch (what) {
			case BluetoothAdapter.STATE_ON:// 已打开
				service.setState(new BluetoothCheckState());
				break;
			default:
				// This passes STATE_OFF through so the state can move to BluetoothDisabledState.
				super.handleMessage(what, arg1);
		}
	}

	@Override
	public void open() {
		ToastUtils.showToast(service, "蓝牙正在打开中");
		// If the adapter already reports enabled, the state moves to UserStatusState instead of
		// waiting for a message.
		if (adapter.isEnabled()) {
			switchToUserStatus();
		}
	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}
}
