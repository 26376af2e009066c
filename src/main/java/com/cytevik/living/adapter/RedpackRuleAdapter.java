/*
 * Shows red pack rules as rows of two texts, with each rule's left string in the top field and its
 * right string in the bottom field.
 */
package com.cytevik.living.adapter;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.RedpackRule;

import java.util.List;

public class RedpackRuleAdapter extends ListDataAdapter<RedpackRule> {

	private List<RedpackRule> rules;

	public RedpackRuleAdapter(Context context, List<RedpackRule> objects) {
		super(context, R.layout.item_redpack_rule, objects);
		this.rules = objects;
	}

	@Override
	protected void convert(ViewHolder holder, RedpackRule item, int position) {
		holder.setText(R.id.item_redpack_rule_top_value_tv, item.getLeftStr())
		.setText(R.id.item_redpack_rule_bottom_value_tv, item.getRightStr());
	}

}
