/*
 * Reads share settings for ShareToFriendAct. It resets shareTitle and shareUrl to empty and scans
 * the returned ShareInfo entries for the SHARE_SUPRISE_PIC and SHARE_SUPRISE_TXT codes. It then
 * loads the picture URL through ImageLoader with a ShareIconLoadListener, which performs the share
 * itself.
 */
package com.cytevik.living.act;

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

class ShareInfoCallback extends ResponseCallback<String> {

    final ShareToFriendAct activity;

    ShareInfoCallback(ShareToFriendAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        ListData<ShareInfo> listInfo = ResultParser.parseList(response, activity, ShareInfo.class);
        // Both fields are cleared before any check, so a failed parse leaves them empty rather
        // than holding earlier values.
        activity.shareTitle = "";
        activity.shareUrl = "";
        if (listInfo != null) {
            List<ShareInfo> list = listInfo.getList();
            if (list != null && list.size() > 0) {
                for (ShareInfo shareInfo : list) {
                    // If a code repeats, the last matching entry wins. Entries with other codes
                    // are ignored.
                    if ("SHARE_SUPRISE_PIC".equals(shareInfo.getCode())) {
                        activity.shareUrl = shareInfo.getContent();
                    } else if ("SHARE_SUPRISE_TXT".equals(shareInfo.getCode())) {
                        activity.shareTitle = shareInfo.getContent();
                    }
                }
                // The load starts for any non-empty list, even when no picture code was found and
                // shareUrl is still empty.
                ImageLoader.getInstance().loadImage(activity.shareUrl,
                        new ShareIconLoadListener(this));
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        ToastUtils.showToastById(activity, R.string.toast_net_error);
    }
}
