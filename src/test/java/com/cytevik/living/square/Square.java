package com.cytevik.living.square;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.cytevik.living.AppTestSupport;
import com.cytevik.living.act.main.SquareAct;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers of the square tests. The screens are built here, not by AppTestSupport.next(), so
 * that close() can destroy them: a screen left alive stays on the shared event bus and reacts to
 * the next test's events.
 */
class Square {

	private static final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

	/** Logs in as the app's login callback does, with the user the login answer carries. */
	static void login() {
		String user = "{\"userId\":\"u1\",\"nickName\":\"Ann\",\"sessionKey\":\"s1\"}";
		Context c = RuntimeEnvironment.getApplication();
		AppPrefs.setUserInfo(c, user);
		AppPrefs.saveLoginState(c, true, user);
	}

	/** Builds a screen with the intent the app sends and lets its requests answer. */
	static <T extends Activity> T open(Class<T> c, Intent intent) throws Exception {
		ActivityController<T> controller = Robolectric.buildActivity(c, intent.setClass(RuntimeEnvironment.getApplication(), c)).setup();
		opened.add(controller);
		AppTestSupport.settle();
		return controller.get();
	}

	/** The square tab: the screen the main screen embeds as its fifth tab. */
	static SquareAct squareTab() throws Exception {
		return open(SquareAct.class, new Intent());
	}

	/** The activity the app started last, built and settled, or null. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null
				: (T) open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** Destroys the screens built since the last call. */
	static void close() {
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
		opened.clear();
	}

	/** The request to path (one no earlier test sent), once answered: an upload may take a few seconds. */
	static BackendStub.Call call(String path) throws Exception {
		for (int i = 0; i < 5 && BackendStub.lastCall(path) == null; i++) {
			AppTestSupport.settle();
		}
		AppTestSupport.settle();
		return BackendStub.lastCall(path);
	}

	static ListView list(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}
}
