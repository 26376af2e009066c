// Stand-in for the barcode scanner library's camera. There is no camera device: opening only marks
// it open, and the preview has a fixed 1280x720 resolution.
package com.barcode.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraController {

	private boolean open;

	public CameraController(Context context) {
	}

	public boolean isOpen() {
		return open;
	}

	public void open(SurfaceHolder holder) throws IOException {
		open = true;
	}

	public void close() {
		open = false;
	}

	public Point getResolution() {
		return new Point(1280, 720);
	}
}
