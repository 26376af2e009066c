/*
 * Passes page-load progress to the default WebChromeClient behaviour unchanged; no shown method
 * reads the held activity.
 */
package com.cytevik.living.act.property;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AnnouncementWebChromeClient extends WebChromeClient {
	final AnnouncementDetailsAct act;
	
	AnnouncementWebChromeClient(AnnouncementDetailsAct act) {
		this.act = act;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}

}
