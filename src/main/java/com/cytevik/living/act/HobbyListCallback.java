/*
 * Loads the list of hobbies for MyInfoAct, assigns local icons, and opens the hobby picker dialog.
 * The picked result goes to HobbySelectListener, which saves it. Loading is shown in onStart and
 * hidden on both outcomes.
 */
package com.cytevik.living.act;

import com.cytevik.living.R;
import com.cytevik.living.entity.Hobby;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.DialogUtils;

import java.util.List;

class HobbyListCallback extends ResponseCallback<String> {
    final MyInfoAct activity;

    HobbyListCallback(MyInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(RequestError error, String responseString) {
        activity.hideLoading();
        ToastUtils.showToastById(activity, R.string.exception_server);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.hideLoading();
        List<Hobby> list = ResultParser.parseList(response, activity, Hobby.class).getList();
        // Gives local icons to at most the first eight hobbies in the list. Hobbies past the eighth
        // keep their own icon urls.
        for (int i = 0; i < Math.min(8, list.size()); i++) {
            Hobby hobby = list.get(i);
            // Icon ids step by two from the first resource id. For i = 3 the normal icon is
            // hobby_default_01 + 6 and the selected icon is hobby_select_01 + 6.
            hobby.setIconUrl("drawable://" + (R.drawable.hobby_default_01 + i * 2));
            hobby.setIconUrlSelect("drawable://" + (R.drawable.hobby_select_01 + i * 2));
        }
        // The last argument tells the dialog whether the user already has hobbies saved.
        DialogUtils.showHobbyDialog(activity, null, list, new HobbySelectListener(this),
            !activity.userData.getHobbyList().isEmpty());
    }
}
