package com.cytevik.living.act.kitchen;

/**
 * Asks for today's recommendation once TodayEatAct has been shown for a moment.
 */
class TodayEatDelayedTask implements Runnable {

	final TodayEatAct activity;

	TodayEatDelayedTask(TodayEatAct act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.loadRecommend();
	}
}
