// Stand-in for the door-lock BLE SDK's service, which the app's DoorService binds. There is no
// Bluetooth radio: the scan finds the locks whose addresses the system property stub.ble.devices
// lists (hex, comma separated; none by default), and opening one of them answers success.
package cn.com.reformer.rfBleService;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class BleService extends Service {

	public class LocalBinder extends Binder {

		public BleService getService() {
			return BleService.this;
		}
	}

	private final BleConnection connection = new BleConnection();

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}

	public BleConnection getConnection() {
		return connection;
	}
}
