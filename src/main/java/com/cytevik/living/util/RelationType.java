/*
 * Family relation kinds, each tied to a string resource id, with a display name and a kitchen tip
 * built from app resources.
 */
package com.cytevik.living.util;

import com.cytevik.living.HynApplication;
import com.cytevik.living.R;

public enum RelationType {
	
	UNKNWON(R.string.loginmgr_relation_unkonown),
	SON(R.string.loginmgr_relation_son),
	DAUGTHER(R.string.loginmgr_relation_son),
	FATHER(R.string.loginmgr_relation_father),
	MOTHER(R.string.loginmgr_relation_mother),
	GRANDPA(R.string.loginmgr_relation_grandfather),
	GRANDMA(R.string.loginmgr_relation_grandfather),
	GRANDPA_M(R.string.loginmgr_relation_grandfather),
	GRANDMA_M(R.string.loginmgr_relation_grandfather);
	
;
	private int resId;

	private RelationType(int id) {
		this.resId = id;
	}

	public int getResId() {
		return resId;
	}

	// the kitchen's tip about what this member likes to eat
	public String getTip() {
		// The tip inserts this constant's display name from toString into kitchen_role_tip, so it
		// follows the name array rather than resId.
		return HynApplication.getInstance().getString(R.string.kitchen_role_tip, toString());
	}
	
	public String toString(){
		// The name is looked up by ordinal in R.array.relationnames, so that array needs an entry
		// for every constant in declaration order; reordering the constants changes the names
		// shown.
		return HynApplication.getInstance().getResources().getStringArray(R.array.relationnames)[ordinal()];
	}
}
