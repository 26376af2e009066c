/*
 * Accepts any broadcast delivered to it and does nothing with it.
 */
package com.cytevik.living.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
