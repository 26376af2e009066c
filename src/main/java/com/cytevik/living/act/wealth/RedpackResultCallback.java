/*
 * On a parsed result, hides the RedpackAct header and passes the raw result text, unparsed, to the
 * activity's renderRedpackInfo.
 */
package com.cytevik.living.act.wealth;

import android.view.View;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class RedpackResultCallback extends ResponseCallback<String> {

    final RedpackAct act;

    RedpackResultCallback(RedpackAct act) {
        this.act = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, act);
        // A null result leaves the header and the rest of the screen in their current state.
        if (result != null) {
            act.headerView.setVisibility(View.GONE);

            //处理返回数据
            act.renderRedpackInfo(result);
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {

    }
}
