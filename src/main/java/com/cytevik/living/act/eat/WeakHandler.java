/*
 * Handler that holds its SoothsayResultAct through a WeakReference, so queued work does not hold
 * the activity in memory.
 */
package com.cytevik.living.act.eat;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakHandler extends Handler {
    private final WeakReference<SoothsayResultAct> ownerRef;

    WeakHandler(SoothsayResultAct owner) {
        ownerRef = new WeakReference<SoothsayResultAct>(owner);
    }

    @Override
    public void handleMessage(Message message) {
        // Messages are forwarded to the default handling only while the activity has not been
        // collected; otherwise they are dropped.
        if (ownerRef.get() != null)
            super.handleMessage(message);
    }
}
