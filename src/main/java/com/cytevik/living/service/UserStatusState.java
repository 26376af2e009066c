/*
 * Fetches the user's door status from the server and chooses the next state from it. Devices
 * without Bluetooth LE go straight to BluetoothUnsupportedState. An open request in this state
 * shows a toast and starts the fetch again.
 */
package com.cytevik.living.service;

import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.accesscontrol.DoorUserData;

/**
 * 获取用户认证信息
 */
public final class UserStatusState extends DoorState {
	/**
	 * Raw cached response, stored by UserStatusCallback and used as a fallback when the request
	 * fails.
	 */
	String userStatus;

	@Override
	public void start() {
		if (service.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			HttpManager.getDefault().request(HttpMethod.GET, "access/qryUserDoorStatus.json", null, new UserStatusCallback(this));
		} else {
			service.setState(new BluetoothUnsupportedState());
		}
	}

	void parseUserStatus(String result) {
		DoorUserData userData = JSON.parseObject(result, DoorUserData.class);

		if (null != userData) {
			// OpeningState needs this later for door keys, pay status and pictures, and the ring
			// action needs it for the phone number.
			service.setUserData(userData);// 保存，用于匹配密钥

			if (null != userData.getOpen_status()) {
				// open_status 1 moves on to BluetoothCheckState; any other value moves to
				// DoorVerifyState with the audit reason; null leaves the state unchanged.
				if (userData.getOpen_status().equals(1)) {// 已经授权
					service.setState(new BluetoothCheckState());
				} else {
					service.setState(new DoorVerifyState(userData.getEnumOpenStatus(), userData.getAudit_reason()));
				}
			}
		}
	}

	@Override
	public void stop() {
	}

	@Override
	public void open() {
		ToastUtils.showToastById(service, 2131493399);
		start();
	}

	/**
	 * Ignores all Bluetooth messages, including STATE_OFF, while the user status is being fetched.
	 */
	@Override
	public void handleMessage(int what, int arg1) {
	}
}
