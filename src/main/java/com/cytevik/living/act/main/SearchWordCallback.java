/*
 * Sets ShoppingNewAct's title view to a search word read from the "word" field of the reply, first
 * from the cached copy and then from the network result. Failures change nothing, and an empty or
 * missing word never replaces the current title.
 */
package com.cytevik.living.act.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

class SearchWordCallback extends com.cytevik.living.request.callback.ResponseCallback<String>
{
    final ShoppingNewAct activity;

    SearchWordCallback(ShoppingNewAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.cytevik.living.request.error.RequestError error, String message)
    {
    }

    @Override
    public void onCacheLoaded(String result)
    {
        if (!com.cytevik.living.util.AppUtils.isEmptyOrNull(result))
        {
            // The cached text passes through parseResult before fastjson parses it, and the parsed
            // object is checked for null before its field is read.
            JSONObject object = JSONObject.parseObject(com.cytevik.living.util.ResultParser.parseResult(result, this.activity));

            if (object != null)
            {
                String word = object.getString("word");

                if (!TextUtils.isEmpty(word))
                {
                    this.activity.titleView.setText(word);
                }
            }
        }
    }

    @Override
    public void onSuccess(com.cytevik.living.request.HttpResponse2<String> response)
    {
        String result = com.cytevik.living.util.ResultParser.parseResult(response, this.activity);

        // On the network path the parsed string is checked for emptiness, rather than the parsed
        // object being checked for null.
        if (!TextUtils.isEmpty(result))
        {
            String word = JSONObject.parseObject(result).getString("word");

            if (!TextUtils.isEmpty(word))
            {
                this.activity.titleView.setText(word);
            }
        }
    }
}
