/*
 * Binds a row of collected cookbooks, where each cell shows a name, an image and a remove icon
 * that appears only when editable. Tapping the icon calls cancelCollect, which posts the cookbook
 * id and hands the reply to CancelCollectCallback. That callback reads the package-private
 * cookbooks and ctx fields.
 */
package com.cytevik.living.adapter.kitchen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;

import java.util.List;

public class CollectedCookbookAdapter extends ListDataAdapter<Cookbook>{

	/**
	 * Shared with CancelCollectCallback, which removes items from it directly.
	 */
	List<Cookbook> cookbooks;
	Context ctx;
	private boolean editable;
	public CollectedCookbookAdapter(Context c, List<Cookbook> list, boolean editable){
		super(c,R.layout.collected_menu_item,list);
		ctx = c;
		cookbooks=list;
		this.editable = editable;
	}
	
	@Override
	protected void convert(ViewHolder holder, Cookbook item, int position) {
		TextView cookbook_name=(TextView) holder.findViewById(R.id.cookImgTitleID);
		cookbook_name.setText(item.getName());
		// A null collect flag counts as not collected and gets the grey color.
		if(item.getCollectFlag() != null && item.getCollectFlag())
			cookbook_name.setTextColor(ctx.getResources().getColor(R.color.light_green));
		else
			cookbook_name.setTextColor(ctx.getResources().getColor(R.color.light_grey));
		holder.loadImage(R.id.cookbookImgId,
				AppUtils.buildSizedImageUrl(item.getPicUrl(), 126, 126));
		ImageView cookbook_pic = (ImageView) holder.findViewById(R.id.cookbookImgId);
		// End cells are 5dp wider so that their outer 10dp padding leaves the image the same width
		// as middle cells, which have 5dp on each side. With one item only the first branch runs.
		if(position==0)
		{
			cookbook_pic.getLayoutParams().width=AppUtils.dipToPx(ctx, 78.0f);
			cookbook_pic.setPadding(AppUtils.dipToPx(ctx, 10.0f), 0, AppUtils.dipToPx(ctx, 5.0f), 0);
		}else if(position==cookbooks.size()-1)
		{
			cookbook_pic.getLayoutParams().width=AppUtils.dipToPx(ctx, 78.0f);
			cookbook_pic.setPadding(AppUtils.dipToPx(ctx, 5.0f), 0, AppUtils.dipToPx(ctx, 10.0f), 0);
		}else
		{
			cookbook_pic.getLayoutParams().width=AppUtils.dipToPx(ctx, 73.0f);
			cookbook_pic.setPadding(AppUtils.dipToPx(ctx, 5.0f), 0, AppUtils.dipToPx(ctx, 5.0f), 0);
		}
		ImageView cancel_icon = (ImageView) holder.findViewById(R.id.remove);
		if(editable)cancel_icon.setVisibility(View.VISIBLE);
		else cancel_icon.setVisibility(View.GONE);
		// A new listener is set on every bind because a recycled view may now show a different
		// cookbook.
		cancel_icon.setOnClickListener(new CollectedCookbookClickListener(this, item));
		
	}	
	
	void cancelCollect(Cookbook item) {
		RequestParams rParams = new RequestParams();
		rParams.put("cookbookId", String.valueOf(item.getId()));
		HttpManager.getDefault().post("kitchen/cancelCollectCookbook.json", rParams,
				new CancelCollectCallback(this,item));

	}
	
}
