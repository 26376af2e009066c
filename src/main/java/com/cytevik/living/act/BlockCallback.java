/*
 * Receives the block list for AddGroupBuilding. When blocks exist, it builds the block dialog,
 * focuses the block field and attaches BlockTouchListener so that touching the field opens the
 * dialog. An empty list instead just raises the keyboard for typing. On failure it toasts and
 * shows the error view, unless the activity's from value is 3.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.entity.addresses.Block;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class BlockCallback extends ResponseCallback<String> {

    final AddGroupBuilding activity;

    BlockCallback(AddGroupBuilding activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.loadingView.setVisibility(View.GONE);
        // parseList returns null for a response it cannot use, and then nothing beyond hiding the
        // loading view changes.
        ListData<Block> listInfo = ResultParser.parseList(response, activity, Block.class);
        if (listInfo != null) {
            activity.blockList = listInfo.getList();
            // initBlockDialog has to run before the touch listener is attached, because
            // BlockTouchListener shows blockDialog.
            if (!activity.blockList.isEmpty()) {
                activity.initBlockDialog();
                activity.blockEdit.requestFocus();
                activity.blockEdit.setOnTouchListener(new BlockTouchListener(this));
            } else {
                AppUtils.showKeyboard(activity);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        // When from is 3 a failure is silent, and the keyboard and loading view are left as they
        // are.
        if (activity.from != 3) {
            ToastUtils.showToastById(activity, R.string.toast_net_error);
            AppUtils.showKeyboard(activity);
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.errorView.setVisibility(View.VISIBLE);
        }
    }
}
