/*
 * Runnable that detaches the given view from the given WindowManager when run. ToastUtils posts it
 * to close its icon popup after a delay.
 */
package com.cytevik.living.util;

import android.view.View;
import android.view.WindowManager;

class ViewRemover implements Runnable {
    private final WindowManager windowManager;
    private final View view;

    ViewRemover(WindowManager windowManager, View view) {
        this.windowManager = windowManager;
        this.view = view;
    }

    @Override
    public void run() {
        windowManager.removeView(view);
    }
}
