package com.cytevik.living;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Lets an ActivityGroup (MainActGroup) work under Robolectric as on Android: Robolectric's own
 * shadows answer getCurrentActivity() and an embedded screen's getParent() from fields a test sets.
 */
public class ShadowGroup {

	/** The group's current screen, from its LocalActivityManager. */
	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
		@RealObject
		private ActivityGroup group;

		@Implementation
		protected Activity getCurrentActivity() {
			return group.getLocalActivityManager().getCurrentActivity();
		}
	}

	/** A screen the group embeds knows the group as its parent. */
	@Implements(LocalActivityManager.class)
	public static class Manager {
		@RealObject
		private LocalActivityManager manager;

		@Implementation
		protected Window startActivity(String id, Intent intent) {
			Window window = reflector(ManagerReflector.class, manager).startActivity(id, intent);
			Activity child = manager.getActivity(id);
			if (child != null) {
				((ShadowActivity) Shadow.extract(child)).setParent(reflector(ManagerReflector.class, manager).getParent());
			}
			return window;
		}
	}

	@ForType(LocalActivityManager.class)
	interface ManagerReflector {
		@Direct
		Window startActivity(String id, Intent intent);

		@Accessor("mParent")
		Activity getParent();
	}
}
