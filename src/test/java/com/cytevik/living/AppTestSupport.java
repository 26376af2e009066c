package com.cytevik.living;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.cytevik.living.event.EventBus;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/**
 * Shared by the start (AppRun) and the tests: the backend stand-in, the activities the app starts,
 * and what a screen shows.
 */
public class AppTestSupport {

	private static BackendStub server;

	/** Starts the backend stand-in once and points the app's API urls at it. */
	public static BackendStub startServer() throws IOException {
		forgetEarlierScreens();
		if (server == null) {
			server = BackendStub.start(0);
		}
		AppConstants.apiUrlV321 = server.host() + "/API321/";
		AppConstants.apiUrl = server.host() + "/API/";
		return server;
	}

	/**
	 * The app's event bus outlives a test, and so would the screens an earlier test left on it:
	 * every subscriber but this test's application is taken off.
	 */
	static void forgetEarlierScreens() {
		try {
			Field f = de.greenrobot.event.EventBus.class.getDeclaredField("typesBySubscriber");
			f.setAccessible(true);
			for (Object subscriber : new ArrayList<Object>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet())) {
				if (subscriber != RuntimeEnvironment.getApplication()) {
					EventBus.getDefault().unregister(subscriber);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Lets the given time pass on the main looper, running what falls due. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets the requests in flight answer: runs the main looper for about a second of real time. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Builds and sets up the manifest's launcher activity, as Android starts the app. */
	public static Activity launch() throws ClassNotFoundException {
		forgetEarlierScreens();
		Context app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Builds and sets up the activity the app started last, or returns null. */
	public static Activity next() throws ClassNotFoundException {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The activity and the visible views of its screen: class, id name, text, one a line. */
	public static String screen(Activity activity) {
		StringBuilder sb = new StringBuilder("== ").append(activity.getClass().getName()).append('\n');
		dump(activity.findViewById(android.R.id.content), "", sb);
		return sb.toString();
	}

	private static void dump(View v, String indent, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		sb.append(indent).append(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID) {
			try {
				sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
			} catch (Resources.NotFoundException e) {
				sb.append(" #").append(v.getId());
			}
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			if (t.getText().length() > 0) {
				sb.append(" \"").append(t.getText()).append('"');
			} else if (t.getHint() != null) {
				sb.append(" hint \"").append(t.getHint()).append('"');
			}
		}
		if (v instanceof Checkable && ((Checkable) v).isChecked()) {
			sb.append(" [checked]");
		}
		sb.append('\n');
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(g.getChildAt(i), indent + "  ", sb);
			}
		}
	}
}
