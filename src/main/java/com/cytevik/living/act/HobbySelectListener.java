/*
 * Sends the hobbies picked in the dialog to the server as "hobbyIds" through
 * MyInfoAct.updateUserInfo. It reaches the activity via the HobbyListCallback that created it.
 */
package com.cytevik.living.act;

import com.cytevik.living.request.RequestParams;

class HobbySelectListener implements HobbyChoiceCallback {
    final HobbyListCallback parent;

    HobbySelectListener(HobbyListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onHobbySelected(String hobbyList) {
        RequestParams params = new RequestParams();
        params.put("hobbyIds", hobbyList);
        parent.activity.updateUserInfo(params);
    }
}
