/*
 * Switches the claim photo area on the photo album's count: at 0 the upload button is hidden and
 * claimPhotoImage is shown. At any other count the button is shown with that count in its text,
 * for example 3. updateSubmitButton runs after either branch so the submit state follows the
 * photos.
 */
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
        if (num == 0) {
            act.claimPhotoButton.setVisibility(View.GONE);
            act.claimPhotoImage.setVisibility(View.VISIBLE);
        } else {
            act.claimPhotoButton.setVisibility(View.VISIBLE);
            act.claimPhotoButton.setText("还可以上传" + num + "张图片");
            act.claimPhotoImage.setVisibility(View.GONE);
        }
        act.updateSubmitButton();
    }
}
