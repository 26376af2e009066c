/*
 * Handles the reply to a status change sent by XanaduStatusHandler. On a non-empty reply it sets
 * SquareAct's inXanadu to the requested status, switches the title and xanaduEntry, and reloads
 * the list and top ads. On failure it posts a CloseXanaduEvent and shows a toast, leaving inXanadu
 * unchanged.
 */
package com.cytevik.living.act.main;

import android.text.TextUtils;
import android.view.View;

import com.cytevik.living.entity.event.CloseXanaduEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class XanaduStatusCallback extends com.cytevik.living.request.callback.ResponseCallback<String>
{
    final XanaduStatusHandler handler;
    /**
     * The status sent in the request, applied only after the server replies.
     */
    private final boolean status;

    XanaduStatusCallback(XanaduStatusHandler handler, boolean status)
    {
        this.handler = handler;
        this.status = status;
    }

    @Override
    public void onFailure(com.cytevik.living.request.error.RequestError error, String message)
    {
        EventBus.getDefault().post(new CloseXanaduEvent());
        ToastUtils.showToastById(this.handler.activity, 2131492989);
    }

    @Override
    public void onSuccess(com.cytevik.living.request.HttpResponse2<String> response)
    {
        String result = ResultParser.parseResult(response, this.handler.activity);

        if (!TextUtils.isEmpty(result))
        {
            // The value applied is the requested one, not one read from the reply; the reply only
            // has to parse to non-empty text.
            this.handler.activity.inXanadu = this.status;

            if (this.status)
            {
                this.handler.activity.titleView.setText("世外桃源");
                this.handler.activity.xanaduEntry.setVisibility(View.VISIBLE);
            }
            else
            {
                this.handler.activity.titleView.setText("街坊");
                this.handler.activity.xanaduEntry.setVisibility(View.GONE);
            }

            this.handler.activity.loadMicroblogListCached();
            this.handler.activity.loadTopAds();
        }
    }
}
