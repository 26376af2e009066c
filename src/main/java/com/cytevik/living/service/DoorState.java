/*
 * Base class for the service's states. setService is called before start, and open handles the
 * user's request. By default, a Bluetooth message causes a move only on STATE_OFF, which goes to
 * BluetoothDisabledState.
 */
package com.cytevik.living.service;

import android.bluetooth.BluetoothAdapter;

public abstract class DoorState {
	protected DoorService service;

	public void handleMessage(final int what, int arg1) {
		switch (what) {
			case BluetoothAdapter.STATE_OFF:// 已关闭
				service.setState(new BluetoothDisabledState());
				break;
		}
	}

	/**
	 * Goes back to fetching the user's status from the server.
	 */
	protected final void switchToUserStatus() {
		UserStatusState userStatusState = new UserStatusState();
		service.setState(userStatusState);
	}

	/**
	 * 状态开始时调用
	 */
	public abstract void start();

	/**
	 * 状态结束时调用
	 */
	public abstract void stop();

	public abstract void open();

	public void setService(DoorService service) {
		this.service = service;
	}
}
