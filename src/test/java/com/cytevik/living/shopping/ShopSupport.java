package com.cytevik.living.shopping;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.util.AppPrefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Small helpers of the shopping tests.
 */
class ShopSupport {

	/** Taps the first visible view whose text (or hint) is the given one; fails when there is none. */
	static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	static void tap(View root, String text) {
		View v = find(root, text);
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" on " + root.getContext().getClass().getSimpleName());
		}
		// a touch on a label reaches the row around it that listens
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && (text.contentEquals(((TextView) v).getText())
				|| ((TextView) v).getHint() != null && text.contentEquals(((TextView) v).getHint()))) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = find(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Logs in as the login answer does: the user JSON it carries, with a default room. */
	static void logIn() {
		AppPrefs.saveLoginState(RuntimeEnvironment.getApplication(), true, "{\"userId\":\"10001\",\"sessionKey\":\"sk10001\","
				+ "\"nickName\":\"张三\",\"defaultRoomInfo\":{\"id\":\"r1\",\"groupBuildingId\":\"g1\",\"groupBuilding\":\"阳光花园\"}}");
	}

	/** Picks the given item of the choice dialog shown last (DialogUtils' item list). */
	static void choose(String item) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_record);
		for (int i = 0; i < list.getCount(); i++) {
			if (item.equals(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no \"" + item + "\" to choose");
	}

	/** Lets requests answer until the screen shows the given text (the first answers of a run are slow). */
	static String awaitText(Activity activity, String text) throws InterruptedException {
		String screen = AppTestSupport.screen(activity);
		for (int i = 0; i < 20 && !screen.contains(text); i++) {
			AppTestSupport.settle();
			screen = AppTestSupport.screen(activity);
		}
		return screen;
	}
}
