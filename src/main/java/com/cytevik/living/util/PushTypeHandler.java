package com.cytevik.living.util;

import android.content.Context;

import com.cytevik.living.entity.event.MainGoIndexsEvent;
import com.cytevik.living.entity.event.MainGoShopEvent;
import com.cytevik.living.event.EventBus;

/**
 * The kinds of push by pushType (the ordinal): the main screen, opened for the tap, turns to the
 * tab the push is about.
 */
public enum PushTypeHandler {

	// 0: the home tab
	INDEX {
		@Override
		public void handleType(Context context) {
			EventBus.getDefault().postSticky(new MainGoIndexsEvent());
		}
	},
	// 1: the shop tab
	SHOP {
		@Override
		public void handleType(Context context) {
			EventBus.getDefault().postSticky(new MainGoShopEvent());
		}
	};

	public abstract void handleType(Context context);
}
