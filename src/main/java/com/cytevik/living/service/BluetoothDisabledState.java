/*
 * State used while Bluetooth is off. Entering it releases the BLE session. An open request asks
 * the user to turn Bluetooth on and logs a failed attempt. When Bluetooth turns on, the service
 * goes back to fetching the user status.
 */
package com.cytevik.living.service;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.cytevik.living.entity.accesscontrol.DoorOpenLog;

import java.util.Date;

/**
 * 蓝牙已关闭，开门时引导用户打开蓝牙
 */
public final class BluetoothDisabledState extends DoorState {

	@Override
	public void start() {
		service.releaseBle();
	}

	@Override
	public void stop() {
	}

	@Override
	public void open() {
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// This flag is required because the activity is started from a Service context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent);

		DoorOpenLog log = new DoorOpenLog();
		log.setOpenStatus(0);
		log.setOpenTime(DoorOpenLog.convertTime(new Date()));
		log.setFailReason("蓝牙未就绪");
		service.saveOpenLog(log);
	}

	@Override
	public void handleMessage(int what, int arg1) {
		switch (what) {
			case BluetoothAdapter.STATE_ON:// 已打开
				// releaseBle cleared the user data, so it has to be fetched again before keys can
				// be matched. STATE_OFF is ignored here because super is not called.
				switchToUserStatus();
				break;
		}
	}
}
