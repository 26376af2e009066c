package com.cytevik.living.fragment;

import android.support.v4.app.Fragment;

/**
 * A fragment in a pager that loads its data when it is shown, not when it is created.
 */
public abstract class LazyFragment extends Fragment {

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// loadData decides itself whether anything is left to load.
		if (isVisibleToUser) {
			loadData();
		}
	}

	protected abstract void loadData();

}
