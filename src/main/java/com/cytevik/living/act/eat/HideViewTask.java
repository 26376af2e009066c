package com.cytevik.living.act.eat;

import android.view.View;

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
        // View.GONE also stops the view taking layout space.
        this.owner.loadingView.setVisibility(View.GONE);
    }
}
