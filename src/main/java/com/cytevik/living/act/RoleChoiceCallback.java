/*
 * Callback that hands back the role picked by the user.
 */
package com.cytevik.living.act;

import com.cytevik.living.util.RelationType;

public interface RoleChoiceCallback {
    void onRoleSelected(RelationType role);
}
