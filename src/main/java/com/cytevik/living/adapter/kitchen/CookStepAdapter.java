/*
 * Binds cooking steps with a description, a number, an optional picture and an optional tips row.
 * The tips row opens CookTipsAct through CookStepTipsClickListener, which reads ctx.
 */
package com.cytevik.living.adapter.kitchen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.kitchen.CookStep;
import com.cytevik.living.entity.kitchen.CookTips;

import java.util.List;

public class CookStepAdapter extends ListDataAdapter<CookStep> {
	Context ctx;
	public CookStepAdapter(Context context, List<CookStep> data) {
		super(context, R.layout.cook_step_item, data);
		ctx = context;
		steps = data;
	}
	
	private List<CookStep> steps;

	@Override
	protected void convert(ViewHolder holder, CookStep item, int position) {
		holder.setText(R.id.cookStepDescID, item.getDesc());
		holder.setText(R.id.stepNoID, item.getStepNo());
		String pic_url = item.getPicUrl();
		// A null or empty URL hides the picture, so no image load is started for it.
		if(pic_url!=null && !pic_url.equals("")){
			holder.findViewById(R.id.cookStepImgID).setVisibility(View.VISIBLE);
			holder.loadImage(R.id.cookStepImgID, item.getPicUrl());
		}else{
			holder.findViewById(R.id.cookStepImgID).setVisibility(View.GONE);
		}
		ImageView image = (ImageView) holder.findViewById(com.cytevik.living.R.id.image);
		if(steps.size()-1==position){
			// INVISIBLE rather than GONE keeps the image's space on the last step, so that row's
			// layout matches the others.
			image.setVisibility(View.INVISIBLE);
		}else{
			image.setVisibility(View.VISIBLE);
		}
		
		List<CookTips> tipsList = item.getExt_tipsList();
		// A null or empty tips list hides the tips row; the click listener below is attached
		// either way.
		if(tipsList==null || tipsList.size()==0)
			holder.findViewById(R.id.cookTipLL).setVisibility(View.GONE);
		else
			holder.findViewById(R.id.cookTipLL).setVisibility(View.VISIBLE);
		holder.setOnClickListener(R.id.cookTipLL, new CookStepTipsClickListener(this, item));
		
	}	
}
