/*
 * Fetches the share settings for MinDrawResAct. It scans the ShareInfo list for the picture and
 * text codes, stores their contents as shareImageUrl and shareTitle, and then loads the picture
 * with ShareDiscountImageListener. Both fields are cleared to empty first, so values from an
 * earlier response do not survive a new one.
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

class ShareDiscountInfoCallback extends ResponseCallback<String> {
    final MinDrawResAct activity;

    ShareDiscountInfoCallback(MinDrawResAct act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        ListData listData = (ListData) ResultParser.parseList(response, this.activity, ShareInfo.class);
        this.activity.shareTitle = "";
        this.activity.shareImageUrl = "";
        if (listData != null) {
            List<ShareInfo> paList = listData.getList();
            if (paList != null && paList.size() > 0) {
                // If a code appears twice, the last matching entry wins; entries with other codes
                // are skipped.
                for (ShareInfo shareInfo : paList) {
                    if ("SHARE_SUPRISE_PIC".equals(shareInfo.getCode())) {
                        this.activity.shareImageUrl = shareInfo.getContent();
                    } else if ("SHARE_SUPRISE_TXT".equals(shareInfo.getCode())) {
                        this.activity.shareTitle = shareInfo.getContent();
                    }
                }
                // Runs once after the scan, for any non-empty list, with whatever URL the scan
                // left.
                ImageLoader.getInstance().loadImage(this.activity.shareImageUrl, new ShareDiscountImageListener(this));
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        // A failure only shows a toast; shareTitle and shareImageUrl keep their earlier values.
        ToastUtils.showToastById(this.activity, R.string.common_network_failed);
    }
}
