// Stand-in for the AMap location SDK. There is no positioning device: a location request is
// answered once, on the main thread, with a fix read from the system properties
// stub.location.city, stub.location.latitude and stub.location.longitude
// (default 北京市 at 39.9042, 116.4074).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

	private final Handler handler = new Handler(Looper.getMainLooper());

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void setGpsEnable(boolean enable) {
	}

	public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		final AMapLocation location = new AMapLocation(provider, System.getProperty("stub.location.city", "北京市"));
		location.setLatitude(Double.parseDouble(System.getProperty("stub.location.latitude", "39.9042")));
		location.setLongitude(Double.parseDouble(System.getProperty("stub.location.longitude", "116.4074")));
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onLocationChanged(location);
			}
		});
	}

	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
