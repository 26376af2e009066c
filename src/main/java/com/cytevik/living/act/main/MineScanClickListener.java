/*
 * Opens the QR scanner when the user is logged in and the login screen otherwise.
 */
package com.cytevik.living.act.main;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.qrcode.CaptureActivity;
import com.cytevik.living.util.AppPrefs;

class MineScanClickListener implements View.OnClickListener {

    private final MineAct host;

    MineScanClickListener(MineAct host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (AppPrefs.isLogin(host)) {
            intent.setClass(host, CaptureActivity.class);
            // Request code 1111 is the code the host's result handler must match to get the scan
            // back; the login path expects no result.
            host.startActivityForResult(intent, 1111);
        } else {
            intent.setClass(host, LoginNewAct.class);
            host.startActivity(intent);
        }

    }

}
