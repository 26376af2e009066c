/*
 * Closes the refund reason screen when run, reaching the activity through the handler that
 * schedules it.
 */
package com.cytevik.living.act.buy;

class ReasonFinishTask implements Runnable{
	final RefundReasonHandler callback;
	
	ReasonFinishTask(RefundReasonHandler callback){
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.finish();
	}
	
}
