/*
 * Long-running service that hosts the door-opening state machine. The current DoorState receives
 * start intents and Bluetooth messages, and replaces itself through setState. The service holds
 * the data the states share: the BLE connection, the user data with its door keys, and the
 * building id stamped onto logs. Open logs go to the server through saveOpenLog. Any batch that is
 * not confirmed is kept in preferences and sent again with the next log or the init action.
 */
package com.cytevik.living.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import cn.com.reformer.rfBleService.BleService;
import cn.com.reformer.rfBleService.BleConnection;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.entity.accesscontrol.DoorOpenLog;
import com.cytevik.living.entity.accesscontrol.DoorUserData;

import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

/**
 * 该服务管理蓝牙连接，并将开门记录上传至服务器。
 */
public class DoorService extends Service {
	/**
	 * Non-null only between a successful service connection and the next releaseBle call.
	 */
	BleConnection bleConnection = null;
	BleService bleService;
	/**
	 * True once BleServiceConnection has obtained a connection; it guards unbindService and the
	 * rebinding check.
	 */
	boolean bound;
	/**
	 * Set by OpeningState when a key matches and cleared on each open request, so a log from a
	 * failed match carries null.
	 */
	private Integer buildingId;
	DoorState state;
	private DoorUserData userData;

	private final BroadcastReceiver bluetoothReceiver = new BluetoothStateReceiver(this);
	private final ServiceConnection connection = new BleServiceConnection(this);

	public void setBuildingId(Integer buildingId) {
		this.buildingId = buildingId;
	}

	public DoorUserData getUserData() {
		return userData;
	}

	public BleConnection getBleConnection() {
		return bleConnection;
	}

	public void bindBleService() {
		if (!bound) {
			// Binding is asynchronous, and BleServiceConnection switches to OpeningState when it
			// completes. If the service is already bound, the switch happens at once.
			bindService(new Intent(this, BleService.class), connection, BIND_AUTO_CREATE);
		} else {
			setState(new OpeningState());
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 蓝牙状态
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(Integer.MAX_VALUE);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(bluetoothReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate; the state's stop then runs before the BLE
		// session is released.
		unregisterReceiver(bluetoothReceiver);
		if (null != state) {
			state.stop();
		}
		releaseBle();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (null != intent) {
			String action = intent.getAction();
			if (null != action) {
				if (action.equals("action.doorservice.opendoor")) {
					// Cleared so that a log from this attempt gets a building id only if a key
					// matches.
					buildingId = null;
					// Relies on state having been set earlier by init, a restart or a completed
					// binding.
					state.open();
				} else if (action.equals("action.doorservice.init")) {
					setState(new UserStatusState());
					// A null log sends only the stashed logs, if there are any.
					saveOpenLog(null);// 检查未上传的开门记录
				} else if (action.equals("action.doorservice.ring_auth")) {
					// Uses the phone number from the user data fetched by UserStatusState.
					Intent ring = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userData.getTel()));
					ring.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(ring);
				}
			}
		} else {
			// A START_STICKY restart can deliver a null intent, so the state machine is rebuilt
			// from the user-status fetch.
			setState(new UserStatusState());
		}
		return START_STICKY;
	}

	public void setUserData(DoorUserData userData) {
		this.userData = userData;
	}

	/**
	 * The order matters. The old state stops before the new one gets its service, and start comes
	 * last because states use service there. A start may itself call setState and move on at once.
	 */
	public void setState(DoorState state) {
		if (null != this.state) {
			this.state.stop();
		}
		this.state = state;
		this.state.setService(this);
		this.state.start();
	}

	public void releaseBle() {
		if (null != bleConnection) {
			bleConnection.release();
			bleConnection = null;
		}
		if (bound) {
			unbindService(connection);
			bound = false;
		}
		// Clearing the user data forces a new user-status fetch before keys can be matched again.
		userData = null;
	}

	/**
	 * 保存开门记录
	 *
	 * @param log
	 * 开门记录，可为空
	 */
	public final void saveOpenLog(DoorOpenLog log) {
		// Unsent logs from earlier attempts are kept here as a single JSON array.
		String stashedLog = AppPrefs.getDefaultString(this, "stashed_log");
		List<DoorOpenLog> list = new ArrayList<DoorOpenLog>();
		if (log != null) {
			// For example, a new log plus two stashed logs gives an array of three, with the new
			// log first.
			log.setBuildingId(buildingId);
			list.add(log);
		}
		if (!TextUtils.isEmpty(stashedLog)) {
			List<DoorOpenLog> stashedList = JSONArray.parseArray(stashedLog, DoorOpenLog.class);
			if (null != stashedList && stashedList.size() > 0) {
				list.addAll(stashedList);
			}
		}
		if (list.size() > 0) {
			String listJson = JSON.toJSONString(list);
			if (!TextUtils.isEmpty(listJson)) {
				RequestParams params = new RequestParams();
				try {
					StringEntity entity = new StringEntity(listJson, "UTF-8");
					entity.setContentType("application/json");
					params.setBodyEntity(entity);
					// The stash is cleared only after the body has been built, so a charset
					// failure leaves it unchanged. SaveLogCallback writes the batch back if the
					// upload is not confirmed.
					AppPrefs.putDefaultString(this, "stashed_log", null);
					HttpManager.getDefault().post("access/saveOpenDoorRec.json", params, new SaveLogCallback(this, listJson));
				} catch (UnsupportedCharsetException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
