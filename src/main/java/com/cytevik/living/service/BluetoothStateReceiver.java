/*
 * Passes each Bluetooth adapter broadcast to the service's current state object, as the new state
 * followed by the previous one.
 */
package com.cytevik.living.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 蓝牙状态变化时交给当前状态处理
 */
class BluetoothStateReceiver extends BroadcastReceiver {
	final DoorService service;

	BluetoothStateReceiver(DoorService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// With no current state the broadcast is dropped, and a missing extra arrives as
		// BluetoothAdapter.ERROR.
		if (null != service.state) {
			service.state.handleMessage(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR),
					intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.ERROR));
		}
	}
}
