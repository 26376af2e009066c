/*
 * Applies a role picked for the resident shown in IndividualAct.
 */
package com.cytevik.living.act.kitchen;

import com.cytevik.living.act.RoleChoiceCallback;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.RelationType;

class IndividualRoleListener implements RoleChoiceCallback {
    IndividualRoleListener(IndividualAct activity) {
        this.activity = activity;
    }

    final IndividualAct activity;

    @Override
    public void onRoleSelected(RelationType relationType) {
        // Only a non-null role that differs from the current one is sent. It is set locally first,
        // posted as resId and the enum ordinal through updateResident, and then the random
        // cookbooks are reloaded. The role display refreshes in every case.
        if (relationType != null && !relationType.equals(activity.resident.getEnumRole())) {
            // submit role changed
            activity.resident.setEnumRole(relationType);

            RequestParams params = new RequestParams();
            params.put("resId", activity.resident.getUserId());
            params.put("role", Integer.toString(relationType.ordinal()));
            activity.updateResident(params);
            activity.loadRandomCookbooks();
        }
        activity.updateRoleDisplay(true);
    }
}
