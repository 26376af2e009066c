package com.cytevik.living.shell;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.util.AppPrefs;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Small helpers of the shell's tests. */
class Shell {

	static final String USER = "{\"userId\":\"7\",\"sessionKey\":\"s7\",\"nickName\":\"王小明\",\"huaId\":\"1007\","
			+ "\"leftPoint\":100,\"defaultRoomInfo\":{\"groupBuilding\":\"幸福小区\",\"building\":\"3栋\",\"roomNum\":\"301\"}}";

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The state the login answer leaves, as the login callback stores it. */
	static void logIn() {
		AppPrefs.setUserInfo(app(), USER);
		AppPrefs.saveLoginState(app(), true, USER);
	}

	/** A start after the guide was seen once. */
	static void guideSeen() {
		AppPrefs.putAllStrings(app(), Collections.singletonMap("isFirst", "2"));
	}

	/** Starts the app and lets the splash pass: the screen it opens. */
	static Activity start() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.launch();
		AppTestSupport.idle(1500);
		Activity next = AppTestSupport.next();
		AppTestSupport.settle();
		return next;
	}

	/** Taps the view that shows the text (or its nearest parent that takes taps). */
	static void tap(View root, String text) {
		View v = find(root, text);
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Every text the view shows, with its children's. */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
