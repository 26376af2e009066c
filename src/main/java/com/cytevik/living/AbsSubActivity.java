/*
 * Base for pages shown inside an AbsActivityGroup. When such a page starts another page of this
 * type, the new page is placed in the group's content area instead of opening as a separate
 * activity. All other intents take the normal path.
 */
package com.cytevik.living;

import android.content.Intent;

import com.cytevik.living.act.BaseFragmentAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.util.AppPrefs;

/**
 * 	所有作为TabActivity的Activity的通用类
 */
public abstract class AbsSubActivity extends BaseFragmentAct {
	
	private AbsSubActivity parentActivity;
	
	public void setParentActivity(AbsSubActivity parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	/**
	 * Returns null when the intent names no explicit component or the named class cannot be
	 * loaded. A null result sends the caller to the normal start path.
	 */
	private Class getComponentClass(Intent intent) {
		Class clazz = null;
		try {
			if (intent.getComponent() != null) {
				clazz = Class.forName(intent.getComponent().getClassName());
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return clazz;
	}
	
	/** 带有参数的Activity跳转 */
	@Override
	public void startActivity(Intent intent) {
		if (getComponentClass(intent) != null 
				&& AbsSubActivity.class.isAssignableFrom(getComponentClass(intent))) {
			// The caller's class name is passed as the "fromSubActivity" extra. If this page has
			// no group parent, the intent is not started at all.
			if (getParent() instanceof AbsActivityGroup) {
				intent.putExtra("fromSubActivity", getClass().getName()); 
                ((AbsActivityGroup) getParent()).startTabActivity(intent);
			}
		} else {
				super.startActivity(intent);
		}
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		if (getComponentClass(intent) != null 
				&& AbsSubActivity.class.isAssignableFrom(getComponentClass(intent))) {
			// Passes this page along so the group can set it as the parent of the new page.
			if (getParent() instanceof AbsActivityGroup) {
				intent.putExtra("fromSubActivity", getClass().getName()); 
                ((AbsActivityGroup) getParent())
                		.startTabActivityForResult(this, intent, requestCode);
			}
		} else {
				super.startActivityForResult(intent, requestCode);
		}
	}
	
	@Override
	public void startActivityIfLoggedIn(Intent intent) {
		// Both branches call super.startActivity, so these starts bypass the tab routing above.
		// When the user is not logged in, the given intent is dropped and the login page opens
		// instead.
		if ( !AppPrefs.isLogin(this) ) {
			Intent loginIntent = new Intent(this, LoginNewAct.class);
			super.startActivity(loginIntent);
		} else {
			super.startActivity(intent);
		}
	}
	
}
