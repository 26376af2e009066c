/*
 * Copies the text of the coupon detail screen's useRuleText view to the system clipboard when
 * clicked, then shows a toast confirming the copy.
 */
package com.cytevik.living.act.integral;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.cytevik.living.util.ToastUtils;

class CopyCodeClickListener implements View.OnClickListener {
    final QuanUseDetailAct activity;

    CopyCodeClickListener(QuanUseDetailAct act) {
        activity = act;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Above API level 11, the content ClipboardManager takes a plain-text ClipData labelled
        // "data". Otherwise, including API 11 itself, the older text ClipboardManager's setText is
        // used.
        if (Build.VERSION.SDK_INT > 11) {
            android.content.ClipboardManager c = (android.content.ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("data", activity.useRuleText.getText().toString());
            c.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager c = (android.text.ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
            c.setText(activity.useRuleText.getText().toString());
        }
        ToastUtils.showToast(activity, "兑换券密码已复制到粘贴板");
    }
}
