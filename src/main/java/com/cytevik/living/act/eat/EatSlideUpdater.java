/*
 * Runnable that opens the secondary side of the owning EatSlideAct's sliding menu when run, so the
 * opening can be posted or delayed.
 */
package com.cytevik.living.act.eat;

class EatSlideUpdater implements Runnable {
	final EatSlideAct owner;

	EatSlideUpdater(EatSlideAct act) {
		owner = act;
	}

	@Override
	public void run() {
		this.owner.slidingMenu.showSecondaryMenu();
	}
}
