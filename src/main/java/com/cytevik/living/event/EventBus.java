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

	/** A subscriber with no event methods is taken and gets no events, where greenrobot's would throw. */
	@Override
	public void register(Object subscriber) {
		try {
			super.register(subscriber);
		} catch (de.greenrobot.event.EventBusException e) {
			// no onEvent methods: nothing to deliver to it
		}
	}
}
