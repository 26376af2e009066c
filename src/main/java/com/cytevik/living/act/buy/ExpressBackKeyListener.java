/*
 * Makes the back key step back through the express web page's history, and leaves back to the
 * activity once no history remains.
 */
package com.cytevik.living.act.buy;

import android.view.KeyEvent;
import android.view.View;

class ExpressBackKeyListener implements View.OnKeyListener {
    final OrderExpressAct activity;

    ExpressBackKeyListener(OrderExpressAct act) {
        activity = act;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();//返回上个页面
                return true;
            }
        }
        // Key-up events, and back with an empty history, fall through so the default handling
        // runs.
        return false;
    }
}
