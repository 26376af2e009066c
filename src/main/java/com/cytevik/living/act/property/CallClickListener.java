package com.cytevik.living.act.property;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class CallClickListener implements View.OnClickListener {

    final PropertyAnnouncementAct activity;

    CallClickListener(PropertyAnnouncementAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // mobilePhone is the phone number taken from "mobilePhone" in AnnouncementListCallback.
        // When it is empty the tap does nothing.
        if (!TextUtils.isEmpty(activity.mobilePhone)) {
            Uri uri = Uri.parse("tel:" + activity.mobilePhone);
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(intent);
        }
    }
}
