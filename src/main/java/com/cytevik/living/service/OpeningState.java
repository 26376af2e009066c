/*
 * Active while a BLE session exists. An open request picks the scanned device whose MAC matches
 * one of the user's door keys, shows a popup and sends the open command. Results come back through
 * BleCallback, which updates the popup and calls recordResult to save a log. Only one popup is
 * handled at a time: dialog holds the shared NullDialog until a popup is created. It is reset when
 * the popup's close event arrives over EventBus; start and stop register and unregister for that
 * event.
 */
package com.cytevik.living.service;

import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.ToastUtils;
import cn.com.reformer.rfBleService.BleConnection;
import cn.com.reformer.rfBleService.BleDevice;
import cn.com.reformer.rfBleService.OpenResultCallback;
import com.cytevik.living.entity.accesscontrol.DoorKey;
import com.cytevik.living.entity.accesscontrol.DoorOpenLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public final class OpeningState extends DoorState {
	private static final DoorDialog nullDialog = new NullDialog();
	/**
	 * When this is the same object as nullDialog, no popup is showing.
	 */
	DoorDialog dialog;

	public OpeningState() {
		dialog = nullDialog;
	}

	/**
	 * 保存开门结果记录
	 *
	 * @param result
	 * 开门结果
	 */
	final void recordResult(int result) {
		DoorOpenLog log = new DoorOpenLog();
		// Result 0 logs status 1, result -1 logs status 2, and any other result logs status 0.
		if (result == 0) {
			log.setOpenStatus(1);
		} else if (-1 == result) {
			log.setOpenStatus(2);
		} else {
			log.setOpenStatus(0);
		}
		// The result must be a key of DoorDialog.messages (-1 to 3). Its message text is stored as
		// the fail reason even when the door opened.
		log.setFailReason(service.getString(DoorDialog.messages.get(result)));
		log.setOpenTime(DoorOpenLog.convertTime(new Date()));
		service.saveOpenLog(log);
	}

	/**
	 * Declared after the constructor, but like every field initializer it is set before the
	 * constructor body runs.
	 */
	private final OpenResultCallback bleCallback = new BleCallback(this);

	@Override
	public void start() {
		EventBus.getDefault().register(this);
		BleConnection bleConnection = service.getBleConnection();
		// Routes the open results from this session to BleCallback.
		if (null != bleConnection) {
			bleConnection.setCallback(bleCallback);
		}
	}

	@Override
	public void stop() {
		// Closes any popup that is showing when the service leaves this state.
		dialog.dismiss();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 将字节数组转为十六进制字符串，用于和密钥比较
	 *
	 * @return 十六进制字符串
	 */
	private String bytesToHex(byte[] bytes) {
		StringBuilder builder = new StringBuilder();
		if (null != bytes) {
			for (byte b : bytes) {
				// Writes two uppercase hex digits per byte, treating negative bytes as unsigned.
				// For example, {0x0A, (byte) 0xFF} gives "0AFF", and null gives "".
				builder.append(String.format("%02X", b));
			}
		}
		return builder.toString();
	}

	/**
	 * 查找匹配密钥的扫描结果，如果有多个匹配，取比较结果最大的一个。
	 *
	 * @return 匹配的扫描结果
	 */
	private BleDevice findMatchedEntry(BleConnection session) {
		if (null != session) {
			ArrayList<BleDevice> entries = new ArrayList<BleDevice>(session.getDevices());// 扫描列表
			
			if (null != service.getUserData()) {
				List<DoorKey> keys = service.getUserData().getDoorKeyList();// 密钥列表
				List<BleDevice> filterList = new ArrayList<BleDevice>();
				if (null != keys && keys.size() > 0) {
					for (BleDevice entry : entries) {
						for (int i = 0; i < keys.size(); i++) {
							// Compares the MAC hex with each key, ignoring case; each device is
							// added at most once.
							if (bytesToHex(entry.mac).equalsIgnoreCase(keys.get(i).getDoorKey())) {
								filterList.add(entry);
								break;
							}
						}
					}
				}
				if (filterList.size() > 0) {
					// When several devices match, the greatest according to DeviceRssiComparator
					// is chosen.
					BleDevice resultEntry = Collections.max(filterList, new DeviceRssiComparator(this));
					// 找到开门的密钥后，更新当前的buildingId
					for (DoorKey key : keys) {
						if (bytesToHex(resultEntry.mac).equalsIgnoreCase(key.getDoorKey())) {
							// If several keys match the chosen MAC, the building id of the last
							// one is kept.
							service.setBuildingId(key.getBuildingId());
						}
					}
					return resultEntry;
				}
			} else {
				// Without user data nothing can be matched, so a toast is shown and null is
				// returned.
				ToastUtils.showIconToast(2130837845, 2131493365);
			}
		}
		return null;
	}

	@Override
	public void open() {
		int i = 0;
		if (dialog == nullDialog) {// 仅在没有弹窗显示时响应开门
			BleConnection doorSession = service.getBleConnection();
			if (null != doorSession) {
				BleDevice entry = findMatchedEntry(doorSession);
				// The popup is shown even when there is no match; in that case showDialog reports
				// status -1.
				showDialog(null != entry);// 弹出解锁界面
				if (null != entry) {// 扫描列表里存在匹配密钥
					// openDoor returns 0 on success; otherwise it is called again, up to four
					// times in all. After each failed call, i goes 0, 1, 2, 3, and the fourth
					// failure returns.
					while (0 != doorSession.openDoor(entry.mac, 6, "31313131313131313131313131313131")) {// 发送开门指令，失败时重试
						if (i++ >= 3) {
							return;
						}
					}
				}
			} else {
				// With no BLE connection, the service moves to BluetoothUnsupportedState and that
				// state handles this same request.
				DoorState state = new BluetoothUnsupportedState();
				service.setState(state);
				state.open();
			}
		}
	}

	/**
	 * 弹窗关闭后重置为空弹窗
	 */
	public void onEventMainThread(DialogClosedEvent msg) {
		// Lets the next open request show a new popup.
		dialog = nullDialog;
	}

	private void showDialog(boolean hasMatch) {
		if (null == service.getUserData()) {
			// Without user data, dialog stays nullDialog and no result is recorded here.
			return;
		}
		Integer pay_status = service.getUserData().getPay_status();
		// Pay status 1 or 2 gets the plain status popup; null or any other value gets the ad popup
		// with the fee-page link.
		if ((null != pay_status) && (1 == pay_status || 2 == pay_status)) {
			dialog = new StatusDialog(MainActGroup.getInstance());
		} else {
			dialog = new AdDialog(MainActGroup.getInstance());
		}
		List<String> picList = service.getUserData().getPicList();
		if (null != picList && !picList.isEmpty()) {
			// Picks one picture at random; for example, three pictures give index 0, 1 or 2.
			dialog.showImage(picList.get(new Random().nextInt(picList.size())));
		}
		dialog.show();
		if (!hasMatch) {
			// No BleCallback result follows when there is no match, so the failure is posted and
			// logged here.
			dialog.postStatus(-1);
			recordResult(-1);
		}
	}
}
