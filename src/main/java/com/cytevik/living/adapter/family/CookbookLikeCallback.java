/*
 * Finishes the "like to eat" toggle for one cookbook once the server replies. It re-enables the
 * button that CookbookLikeClickListener disabled before posting. It then copies the returned like
 * state into the same Cookbook object the row is showing, and asks FamilyMessageAdapter to repaint
 * that button.
 */
package com.cytevik.living.adapter.family;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class CookbookLikeCallback extends ResponseCallback<String>{
    final CookbookLikeClickListener outer;
    private final TextView view;
    private final Cookbook cookbook;

    CookbookLikeCallback(CookbookLikeClickListener outer, TextView view, Cookbook cookbook) {
        super();
        this.outer = outer;
        this.view=view;
        this.cookbook=cookbook;
    }

    @Override
    public void onFailure(RequestError requestError, String desc) {
        // The button is re-enabled on failure as well as on success, so a failed request never
        // leaves it locked.
        view.setEnabled(true);
        ToastUtils.showToastById(outer.adapter.context,R.string.common_request_result_failure);
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        view.setEnabled(true);
        // A null result from ResultParser skips the update, so the button keeps the like state it
        // showed before the tap.
        String res = ResultParser.parseResult(response, outer.adapter.context);
        if (res != null) {
            // Only the three like fields are copied from the parsed reply into the existing
            // cookbook. All its other fields are kept, and the card updates in place without
            // rebinding the whole row.
            Cookbook cookbook1 = JSON.parseObject(res, Cookbook.class);
            cookbook.setExt_fml_totalLikeEatCount(cookbook1.getExt_fml_totalLikeEatCount());
            cookbook.setExt_fml_isLikeEat(cookbook1.getExt_fml_isLikeEat());
            cookbook.setExt_fml_isLikeEat_userList(cookbook1.getExt_fml_isLikeEat_userList());
            outer.adapter.updateLikeEatState(view, cookbook);
        }
    }
}
