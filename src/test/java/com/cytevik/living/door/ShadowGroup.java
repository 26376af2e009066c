package com.cytevik.living.door;

import android.app.Activity;
import android.app.ActivityGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric's own ActivityGroup shadow answers getCurrentActivity with an activity a test sets,
 * so MainActGroup finds no tab screen; this one answers with the screen its LocalActivityManager shows.
 */
@Implements(ActivityGroup.class)
public class ShadowGroup extends ShadowActivity {
	@RealObject
	private ActivityGroup group;

	@Implementation
	protected Activity getCurrentActivity() {
		return group.getLocalActivityManager().getCurrentActivity();
	}
}
