/*
 * Keeps the photo hint and the add icon of EditFamilyMessageAct in step with the photo count it is
 * given.
 */
package com.cytevik.living.act.message;

import android.view.View;

import com.cytevik.living.act.OnCountChangedListener;

class PhotoCountWatcher implements OnCountChangedListener {
    final EditFamilyMessageAct act;

    PhotoCountWatcher(EditFamilyMessageAct act) {
        this.act = act;
    }

    @Override public void onCountChanged(int count) {
        // Zero hides the hint and shows the add icon; any other count shows the hint with that
        // number.
        if (count == 0) {
            act.limitHint.setVisibility(View.GONE);
            act.addPhotoIcon.setVisibility(View.VISIBLE);
        } else {
            act.limitHint.setVisibility(View.VISIBLE);
            act.limitHint.setText("还可以上传" + count + "张图片");
            act.addPhotoIcon.setVisibility(View.GONE);
        }
    }
}
