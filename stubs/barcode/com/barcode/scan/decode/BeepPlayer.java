// Stand-in for the barcode scanner library's beep after a scan. There is no sound: nothing plays.
package com.barcode.scan.decode;

import android.app.Activity;

public class BeepPlayer {

	public BeepPlayer(Activity activity) {
	}

	public void playBeep() {
	}

	public void close() {
	}
}
