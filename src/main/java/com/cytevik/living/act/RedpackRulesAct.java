/*
 * Fetches the red-packet conversion rules with an empty POST and hands this activity to
 * RedpackRulesCallback. The rules appear in a list that falls back to an empty-state view.
 */
package com.cytevik.living.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.adapter.RedpackRuleAdapter;
import com.cytevik.living.util.HttpManager;

public class RedpackRulesAct extends BaseAct {
	ListView listView;
	RedpackRuleAdapter adapter;
	View loadingView;
	private View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_redpack_rules);
		super.onCreate(savedInstanceState);
		titleView.setText("红包兑换细则");
		loadRules();
	}

	@Override
	protected void initViews() {
		super.initViews();
		listView = (ListView) findViewById(R.id.list_bills);
		loadingView = findViewById(R.id.loading_container);
		// The empty view is inflated against the list's parent to get proper layout params, but it
		// is not attached during inflation. It is added explicitly because setEmptyView only
		// toggles visibility and never inserts the view itself.
		ViewGroup listParent = (ViewGroup) listView.getParent();
		emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, listParent, false);
		listParent.addView(emptyView);
		listView.setEmptyView(emptyView);
	}

	private void loadRules() {
		RequestParams params = new RequestParams();
		// No parameters are sent, so the same rules are shown to every user.
		HttpManager.getDefault().post("redenvelope/qryHbConvertRule.json", params,
				new RedpackRulesCallback(this));
	}

	@Override
	protected void initData() {
		// Hides the error view before requesting the rules again.
		errorView.setVisibility(View.GONE);
		loadRules();
	}
}
