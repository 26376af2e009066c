/*
 * Handles the response to the support request sent from either PropertyAnnouncementAct or
 * AnnouncementFragment, depending on which constructor was used. A loading indicator shows on
 * start and is dismissed on success or on failure. A success that ResultParser accepts disables
 * the support button and switches its text to the already-supported string. Every callback checks
 * fragment first, because activity is null on the fragment path.
 */
package com.cytevik.living.act.property;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class AnnouncementSignCallback extends ResponseCallback<String> {

    /**
     * Null when built for the fragment, so it is read only after the fragment check.
     */
    final PropertyAnnouncementAct activity;

    AnnouncementSignCallback(PropertyAnnouncementAct activity) {
        this.activity = activity;
    }

    /**
     * Set instead of activity when the request comes from AnnouncementFragment, the mail box tab.
     */
    AnnouncementFragment fragment;

    AnnouncementSignCallback(AnnouncementFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (fragment != null) {
            onFragmentStart();
            return;
        }
        activity.showLoading();
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        if (fragment != null) {
            onFragmentSuccess(result);
            return;
        }
        activity.hideLoading();
        String resultStr = ResultParser.parseResult(result, activity);
        // Only a parsed result changes the button; otherwise it stays enabled and can be pressed
        // again.
        if (resultStr != null) {
            activity.supportButton.setEnabled(false);
            activity.supportButton.setText(R.string.property_announcement_support_btn_hasmore_text);
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        if (fragment != null) {
            onFragmentFailure();
            return;
        }
        activity.hideLoading();
        ToastUtils.showToastById(activity, R.string.no_network_error);
    }

    private void onFragmentStart() {
        fragment.mailBoxAct.showLoadingDialog();
    }

    private void onFragmentSuccess(HttpResponse2<String> response) {
        fragment.mailBoxAct.dismissLoadingDialog();
        String result = ResultParser.parseResult(response, fragment.mailBoxAct);
        if (result != null) {
            fragment.supportButton.setEnabled(false);
            fragment.supportButton.setText(R.string.mail_have_support);
        }
    }

    private void onFragmentFailure() {
        fragment.mailBoxAct.dismissLoadingDialog();
        // Shows a different message resource from the activity path's no_network_error.
        ToastUtils.showToastById(fragment.mailBoxAct, R.string.requst_foul);
    }
}
