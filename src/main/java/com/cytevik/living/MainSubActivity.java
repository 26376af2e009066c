/*
 * Base for tab pages. When the layout has a tool bar, clicks on the bar's toolbar_layout go to the
 * subclass's onToolbarClicked through ToolbarClickListener.
 */
package com.cytevik.living;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public abstract class MainSubActivity extends AbsSubActivity {
	
	protected View toolbarRoot;
	public LinearLayout toolbarLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without R.id.tool_bar, both fields stay null.
		if (findViewById(R.id.tool_bar) != null) {
			toolbarRoot = findViewById(R.id.tool_bar);
			toolbarLayout = (LinearLayout) toolbarRoot.findViewById(R.id.toolbar_layout);
			toolbarLayout.setOnClickListener(new ToolbarClickListener(this));
		}
	}
	
	protected abstract void onToolbarClicked();
	
}
