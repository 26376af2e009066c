/*
 * Loads share settings for the property or red-pack success screen and then fetches the share
 * picture. The listed entries are scanned by code for the picture URL and the title text, and both
 * are stored on the host. The image load then hands off to ShareInfoImageListener, which performs
 * the WeChat share.
 */
package com.cytevik.living.act.main;

import com.cytevik.living.R;
import com.cytevik.living.entity.ShareInfo;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class ShareInfoCallback extends ResponseCallback<String> {

    /**
     * Package-visible so ShareInfoImageListener can reach the activity through it.
     */
    final PropertyOrRedpackSuccessAct host;

    ShareInfoCallback(PropertyOrRedpackSuccessAct host) {
        this.host = host;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        ListData shareInfo = ResultParser.parseList(result, host, ShareInfo.class);// 从Json中解析出一个数据列表,shareInfo可能为空
        // Reset first so values from an earlier reply never survive; if a code appears more than
        // once, the last entry wins.
        host.shareTitle = "";
        host.imgUrl = "";
        if (shareInfo != null) {
            List<ShareInfo> dataList = shareInfo.getList();
            if (dataList != null && dataList.size() > 0) {
                for (ShareInfo value : dataList) {
                    if ("SHARE_SUPRISE_PIC".equals(value.getCode())) {
                        host.imgUrl = value.getContent();// 获取分享的小图片url
                    } else if ("SHARE_SUPRISE_TXT".equals(value.getCode())) {
                        host.shareTitle = value.getContent();// 获取分享的正文信息
                    }
                }

                ImageLoader loader = ImageLoader.getInstance();
                loader.loadImage(host.imgUrl, new ShareInfoImageListener(ShareInfoCallback.this));
            }

        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(host, R.string.network_error);
    }

}
