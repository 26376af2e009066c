// Stand-in for the door-lock BLE SDK: the scan and open session that BleService gives out (see
// BleService for the setting that drives it). Open results come back on the main thread.
package cn.com.reformer.rfBleService;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleConnection {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OpenResultCallback callback;

	/** Starts scanning for the locks in the list, or for every lock when it is null. */
	public void startScan(ArrayList<byte[]> macs) {
	}

	public void setCallback(OpenResultCallback callback) {
		this.callback = callback;
	}

	public List<BleDevice> getDevices() {
		List<BleDevice> devices = new ArrayList<BleDevice>();
		for (String hex : System.getProperty("stub.ble.devices", "").split(",")) {
			hex = hex.trim();
			if (hex.length() > 0) {
				BleDevice device = new BleDevice();
				device.mac = new byte[hex.length() / 2];
				for (int i = 0; i < device.mac.length; i++) {
					device.mac[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
				}
				device.rssi = -60;
				devices.add(device);
			}
		}
		return devices;
	}

	/** Sends the open command; 0 when it was sent, 1 when no such lock is in reach. */
	public int openDoor(final byte[] mac, int timeout, String key) {
		for (BleDevice device : getDevices()) {
			if (Arrays.equals(device.mac, mac)) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onOpenResult(mac, 0);
						}
					}
				});
				return 0;
			}
		}
		return 1;
	}

	public void release() {
		callback = null;
	}
}
