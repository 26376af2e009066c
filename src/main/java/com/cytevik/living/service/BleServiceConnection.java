/*
 * Handles binding to the library's BleService: on connect it stores the service and its connection
 * in DoorService, starts a scan and switches to OpeningState.
 */
package com.cytevik.living.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import cn.com.reformer.rfBleService.BleService;

import java.util.ArrayList;

/**
 * 绑定蓝牙服务后获取开门会话，并切换到开门状态.
 */
class BleServiceConnection implements ServiceConnection {
	final DoorService service;

	BleServiceConnection(DoorService service) {
		this.service = service;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		Log.d("开门相关", "onServiceConnected");
		service.bleService = ((BleService.LocalBinder) binder).getService();
		service.bleConnection = service.bleService.getConnection();
		// If there is no connection, bound stays false and the state does not change, so the next
		// bindBleService call binds again.
		if (null != service.bleConnection) {
			service.bleConnection.startScan((ArrayList) null);
			service.setState(new OpeningState());
			service.bound = true;
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Only the service reference is cleared; bleConnection and bound keep their values until
		// releaseBle runs.
		service.bleService = null;
	}

}
