/*
 * Runnable that toggles the owning EatSlideAct's sliding menu when run, so the toggle can be
 * posted for later instead of done inline.
 */
package com.cytevik.living.act.eat;

class EatSlideReloader implements Runnable {
	final EatSlideAct owner;

	EatSlideReloader(EatSlideAct owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.getSlidingMenu().toggle();
	}
}
