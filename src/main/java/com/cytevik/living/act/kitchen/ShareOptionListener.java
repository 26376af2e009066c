/*
 * Shares a snapshot of DietAnalysisAct's result_container, chosen from a three-option menu.
 */
package com.cytevik.living.act.kitchen;

import android.content.Intent;

import com.cytevik.living.R;
import com.cytevik.living.act.square.AddWeiBoAct;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.WeChatShareUtils;
import com.cytevik.living.widget.OnIndexClickListener;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;

class ShareOptionListener implements OnIndexClickListener {

    ShareOptionListener(DietAnalysisAct activity) {

        this.activity = activity;
    }

    final DietAnalysisAct activity;

    @Override
    public void onClick(int index) {
        // The view is saved as an image file on every click, before the chosen index is checked.
        File file = AppUtils.saveViewAsImage(activity.findViewById(R.id.result_container));
        switch (index) {
        case 0:
        case 1:
            WeChatShareUtils.shareImage(index + 1, WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID"), file.toString());
            break;
        case 2:
            ArrayList<String> imgs = new ArrayList<String>();
            imgs.add("file://" + file);
            Intent intent = new Intent(activity, AddWeiBoAct.class);
            intent.putStringArrayListExtra("imgs", imgs);
            activity.startActivity(intent);
            break;
        }
    }
}
