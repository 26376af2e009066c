/*
 * Closes the guide dialog opened by the banner callback, then asks the activity's service-type
 * adapter to show its first-discount guide; that step is skipped while the adapter is null.
 */
package com.cytevik.living.act.main;

import android.app.Dialog;
import android.view.View;

class BannerDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final MajordomoBannerCallback owner;

    BannerDialogClickListener(MajordomoBannerCallback owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.owner.activity.serviceTypeAdapter != null) {
            this.owner.activity.serviceTypeAdapter.showFirstDiscountGuide();
        }
    }
}
