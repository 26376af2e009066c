package com.cytevik.living.act.services;

import android.view.View;

import com.cytevik.living.act.OnCountChangedListener;

/**
 * Count change listener for photo album to update hint text.
 */
class ClaimMyShopPhotoCountListener implements OnCountChangedListener {

    final ClaimMyShopAct act;

    ClaimMyShopPhotoCountListener(ClaimMyShopAct act) {
        this.act = act;
    }

    @Override
    public void onCountChanged(int num) {
        // num is how many more pictures can be added; at 0 the hint is hidden and logoView shown
        // instead.
        if (num == 0) {
            act.titleView7.setVisibility(View.GONE);
            act.logoView.setVisibility(View.VISIBLE);
        } else {
            act.titleView7.setVisibility(View.VISIBLE);
            act.titleView7.setText("还可以上传" + num + "张图片");
            act.logoView.setVisibility(View.GONE);
        }
        // The submit state is checked again on every count change.
        act.updateSubmitButton();
    }
}
