package com.cytevik.living.act.eat;

/**
 * Posted from SoothsayResultAct.initViews to hide its loading view later.
 */
class HideViewTask implements Runnable {
    final SoothsayResultAct owner;

    HideViewTask(SoothsayResultAct act) {
        this.owner = act;
    }

    @Override
    public void run() {
        // Value 8 equals View.GONE, so the view also stops taking layout space.
        this.owner.loadingView.setVisibility(8);
    }
}
