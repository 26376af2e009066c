/*
 * Saves a role picked in MyInfoAct when it differs from the stored one. It updates the label first
 * and then sends the change.
 */
package com.cytevik.living.act;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.RelationType;

class RoleChangeListener implements RoleChoiceCallback {
    final MyInfoAct activity;

    RoleChangeListener(MyInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRoleSelected(RelationType role) {
        if (role != null && !role.equals(activity.userData.getEnumRole())) {
            activity.roleText.setText(role.toString());
            RequestParams params = new RequestParams();
            params.put("userId", activity.userId);
            // The role is sent as its ordinal, so ordinal 2 goes as "2". Reordering the
            // RelationType constants changes what is sent.
            params.put("role", Integer.toString(role.ordinal()));
            activity.updateUserInfo(params);
        }
    }
}
