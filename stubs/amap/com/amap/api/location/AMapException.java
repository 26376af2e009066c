// Stand-in for the AMap location SDK: the outcome of a fix; error code 0 means located.
package com.amap.api.location;

public class AMapException {

	private final int errorCode;

	AMapException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
