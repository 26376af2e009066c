package com.cytevik.living.event;

/**
 * The app's event bus: greenrobot's EventBus with one shared instance. Subscribers declare
 * onEvent/onEventMainThread methods.
 */
public class EventBus extends de.greenrobot.event.EventBus {

	private static final EventBus defaultInstance = new EventBus();

	public static EventBus getDefault() {
		return defaultInstance;
	}
}
