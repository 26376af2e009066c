/*
 * Handler that, on any message, posts its fixed status to xanadu/changeCurrStatus.json and hands
 * the reply to an XanaduStatusCallback carrying the same status. The message contents are not
 * read.
 */
package com.cytevik.living.act.main;

import android.os.Handler;
import android.os.Message;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;

class XanaduStatusHandler extends Handler
{
    final SquareAct activity;
    private final boolean status;

    XanaduStatusHandler(SquareAct activity, boolean status)
    {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void handleMessage(Message message)
    {
        RequestParams params = new RequestParams();
        // The boolean is sent as the text "true" or "false".
        params.put("status", String.valueOf(this.status));
        HttpManager.getDefault().post("xanadu/changeCurrStatus.json", params, new XanaduStatusCallback(this, this.status));
    }
}
