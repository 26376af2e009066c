/*
 * Fetches the surprise share settings for SurpriseWebViewAct and starts the share. onSuccess
 * copies the picture and text entries into the activity's pending fields, then loads the image,
 * whose listener performs the share. A failed request only shows the no-network toast.
 */
package com.cytevik.living.act.main;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.entity.ShareInfo;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.List;

class SurpriseShareInfoCallback extends ResponseCallback<String> {
    final SurpriseWebViewAct activity;

    SurpriseShareInfoCallback(SurpriseWebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        ListData data = ResultParser.parseList(response, activity, ShareInfo.class);
        if (data == null) {
            return;
        }
        List<ShareInfo> shareInfos = data.getList();
        if (shareInfos == null || shareInfos.size() <= 0) {
            return;
        }
        for (ShareInfo shareInfo : shareInfos) {
            // Codes other than these two are ignored; if a code repeats, the last entry wins.
            if ("SHARE_SUPRISE_PIC".equals(shareInfo.getCode())) {
                activity.pendingImageUrl = shareInfo.getContent();
            } else if ("SHARE_SUPRISE_TXT".equals(shareInfo.getCode())) {
                activity.pendingTitle = shareInfo.getContent();
            }
        }

        // Without a picture entry, pendingImageUrl keeps its earlier value, which this load then
        // uses.
        ImageLoader.getInstance().loadImage(activity.pendingImageUrl, new SurpriseShareImageListener(this));
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(activity, R.string.no_network_msg);
    }
}
