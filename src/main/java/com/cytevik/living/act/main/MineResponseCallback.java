/*
 * Passes a reply for the mine screen through ResultParser, with the host as context, and discards
 * the parsed value; failures are ignored.
 */
package com.cytevik.living.act.main;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class MineResponseCallback extends ResponseCallback<String> {

    private final MineAct host;

    MineResponseCallback(MineAct host) {
        this.host = host;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        ResultParser.parseResult(result, host);
    }

    @Override
    public void onFailure(RequestError error, String msg) {
    }

}
