/*
 * Keeps one DownloadManager in a static field, created when this class first initializes.
 */
package com.cytevik.living.util;

class DeviceInfoHolder {
	static final DownloadManager instance = new DownloadManager();
}
