// Stand-in for the door-lock BLE SDK: the answer to an open command, 0 when the door opened.
package cn.com.reformer.rfBleService;

public interface OpenResultCallback {

	void onOpenResult(byte[] mac, int result);
}
