/*
 * Runnable that logs a message and then finishes the activity held by the given
 * PropertyFeeCallback.
 */
package com.cytevik.living.act.property;

import com.cytevik.living.util.Logger;

class DelayedCloseTask implements Runnable {

	final PropertyFeeCallback outer;

	DelayedCloseTask(PropertyFeeCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		Logger.log("延迟关闭!!!!");
		outer.activity.finish();
	}

}
