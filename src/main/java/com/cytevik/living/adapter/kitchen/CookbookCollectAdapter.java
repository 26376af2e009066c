/*
 * Shows the images of picked cookbooks. Tapping one deselects it, posts a CookbookCollectNumEvent
 * with code 2 and removes it from this adapter.
 */
package com.cytevik.living.adapter.kitchen;

import android.content.Context;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.event.CookbookCollectNumEvent;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppUtils;

import java.util.List;

public class CookbookCollectAdapter extends ListDataAdapter<Cookbook> implements View.OnClickListener{

	public CookbookCollectAdapter(Context context, List<Cookbook> data) {
		super(context, R.layout.collect_cookbook_item, data);
	}

	@Override
	protected void convert(ViewHolder holder, Cookbook item, int position) {
		holder.loadImage(R.id.recommendImgId,
				AppUtils.buildSizedImageUrl(item.getPicUrl(), 126, 126));
		holder.setOnClickListener(R.id.recommendImgId, this);
		// The tag carries the item to onClick, where one shared listener handles every cell.
		holder.findViewById(R.id.recommendImgId).setTag(item);
		
	}

	@Override
	public void onClick(View v) {
		Cookbook b = (Cookbook) v.getTag();
		// Cleared before posting, so event receivers see the cookbook as deselected.
		b.setIsSelected(false);
		EventBus.getDefault().post(new CookbookCollectNumEvent(b,2));
		remove(b);
	}

}
