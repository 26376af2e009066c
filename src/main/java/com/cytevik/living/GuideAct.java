/*
 * Configures the first-run guide with four page layouts, the selected and normal indicator
 * drawables, and MainActGroup as the next screen.
 */
package com.cytevik.living;

import android.app.Activity;

import com.cytevik.living.act.BaseGuideAct;
import com.cytevik.living.act.MainActGroup;

public class GuideAct extends BaseGuideAct {

	@Override
	public int[] getPageLayouts() {
		return new int[] { R.layout.guide_page_1, R.layout.guide_page_2, R.layout.guide_page_3, R.layout.guide_page_4 };
	}

	@Override
	protected void initData() {}

	@Override
	public Class<? extends Activity> goNext() {
		return MainActGroup.class;
	}

	/**
	 * StartupRunnable checks this same key and value ("isFirst" equal to "2") to decide whether to
	 * skip the guide.
	 */
	@Override
	public String getPrefKey() {
		return "isFirst";
	}

	@Override
	public String getPrefValue() {
		return "2";
	}

	@Override
	public int[] getIndicatorDrawables() {
		return new int[] { R.drawable.guide_indicator_selected, R.drawable.guide_indicator_bg };
	}
	
}
