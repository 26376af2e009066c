/*
 * Loads the service-type list for the majordomo screen, rendering it from cache first and then
 * from the network. The cached string is stored on the activity. A later failure reveals the
 * loading and error views only when that cache is empty, so cached content stays in place. After a
 * successful load, a guide image dialog is shown once. Its click handler,
 * BannerDialogClickListener, closes the dialog and moves on to the discount guide.
 */
package com.cytevik.living.act.main;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;

import java.util.HashMap;
import java.util.Map;

class MajordomoBannerCallback extends ResponseCallback<String> {
    final MajordomoAct activity;

    MajordomoBannerCallback(MajordomoAct act) {
        this.activity = act;
    }

    @Override
    public void onCacheLoaded(String result) {
        // The cache is stored even when it is empty or null, which lets onFailure tell that
        // nothing was rendered.
        this.activity.cachedResult = result;
        if (!AppUtils.isEmptyOrNull(result)) {
            String typeList = ResultParser.parseResult(result, this.activity);
            this.activity.renderServiceTypes(typeList);
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String typeList = ResultParser.parseResult((HttpResponse2) response, this.activity);
        this.activity.renderServiceTypes(typeList);
        // Show the guide image only until it has been seen once
        if (!AppPrefs.getPrefString(this.activity, "isFirstMajordomo").equals("2")) {
            Dialog dialog = new Dialog(this.activity, R.style.loadingDialog);
            View view = new ImageView(this.activity);
            view.setBackgroundResource(R.drawable.dialog_guide_majordomo);
            view.setOnClickListener(new BannerDialogClickListener(this, dialog));
            // The width is 270dp converted to pixels. A height of -2 is WRAP_CONTENT, so the image
            // decides the height.
            dialog.setContentView(view, new LinearLayout.LayoutParams(AppUtils.dipToPx(this.activity, 270.0f), -2));
            dialog.setFeatureDrawableAlpha(0, 100);
            // With outside taps and the back key both disabled, tapping the image is the only way
            // to close the dialog and reach the discount guide.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            // The flag is saved as soon as the dialog is shown, so the guide will not appear again
            // even if the image is never tapped.
            Map<String, String> prefs = new HashMap();
            prefs.put("isFirstMajordomo", "2");
            AppPrefs.putAllStrings(this.activity, prefs);
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        if (AppUtils.isEmptyOrNull(this.activity.cachedResult)) {
            this.activity.loadingView.setVisibility(View.VISIBLE);
            this.activity.errorView.setVisibility(View.VISIBLE);
        }
    }
}
