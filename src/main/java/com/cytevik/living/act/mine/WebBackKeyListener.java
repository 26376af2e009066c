/*
 * Back-key listener: on a Back key-down while the web view has history, it steps back and consumes
 * the event; otherwise it returns false so the event passes on.
 */
package com.cytevik.living.act.mine;

import android.view.KeyEvent;
import android.view.View;

class WebBackKeyListener implements View.OnKeyListener
{

	final MySurpriseListAct activity;

	WebBackKeyListener(MySurpriseListAct activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_BACK)
				&& activity.webView.canGoBack())
		{
			activity.webView.goBack();
			return true;
		}
		return false;
	}

}
