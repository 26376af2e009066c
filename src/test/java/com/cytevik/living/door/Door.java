package com.cytevik.living.door;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.util.AppPrefs;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

/** Small helpers of the door and parking tests. */
class Door {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Logged in the way the login callback leaves it, with the login answer's user. */
	static void logIn() throws Exception {
		String user = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/login/doLogin.json")),
				StandardCharsets.UTF_8)).getJSONArray("cases").getJSONObject(0).getString("dataValue");
		AppPrefs.setUserInfo(app(), user);
		AppPrefs.saveLoginState(app(), true, user);
	}

	/** Starts the app of a logged-in user who saw the guide, and opens the service tab. */
	static Activity serviceTab() throws Exception {
		AppTestSupport.startServer();
		logIn();
		AppPrefs.putAllStrings(app(), Collections.singletonMap("isFirst", "2"));
		AppTestSupport.launch();
		AppTestSupport.idle(1500);
		MainActGroup main = (MainActGroup) AppTestSupport.next();
		AppTestSupport.settle();
		main.findViewById(R.id.activity_group_radioButton1).performClick();
		AppTestSupport.settle();
		return main.getCurrentActivity();
	}

	/** Taps the first visible view showing the text, or the row around it that listens. */
	static void tap(View root, String text) {
		View v = find(root, text);
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" shown");
		}
		while (!v.hasOnClickListeners() && !(v.getParent() instanceof android.widget.AdapterView) && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		if (v.getParent() instanceof android.widget.AdapterView) {
			android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
			int i = list.indexOfChild(v);
			list.performItemClick(v, i, list.getItemIdAtPosition(i));
		} else {
			v.performClick();
		}
	}

	static void tap(Activity a, String text) {
		tap(a.getWindow().getDecorView(), text);
	}

	static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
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

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Lets the looper run what falls due without waiting for the network. */
	static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
