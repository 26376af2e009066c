// Stand-in for the door-lock BLE SDK: a lock found by the scan, with its address (which the app
// matches against its door keys) and signal strength.
package cn.com.reformer.rfBleService;

public class BleDevice {

	public int rssi;
	public byte[] mac;
}
