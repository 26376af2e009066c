/*
 * Binds red pack records to rows of four corner texts and a status image chosen by type. It
 * toggles decorative views so that the first row shows a top view and the last row a bottom view.
 * The last-row check uses getItems().size(), so it follows the adapter's current items.
 */
package com.cytevik.living.adapter;

import android.content.Context;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.RedPack;

import java.util.List;

public class RedPackAdapter extends ListDataAdapter<RedPack> {

	private List<RedPack> packs;
	
	public RedPackAdapter(Context context, List<RedPack> objects) {
		super(context, R.layout.item_redpack_msg, objects);
		this.packs = objects;
	}

	@Override
	protected void convert(ViewHolder holder, RedPack item, int position) {
		holder.setText(R.id.item_redpack_msg_left_up_tv, item.getLeft_up());
		// Types 0 and 1 fill the same texts and differ only in the status image. Any other type
		// sets only the upper-left text.
		if (item.getType()==0) {
			holder.setText(R.id.item_redpack_msg_right_up_tv, item.getRight_up());
			holder.setText(R.id.item_redpack_msg_left_down_tv, item.getLeft_bottom());
			holder.setText(R.id.item_redpack_msg_right_down_tv, item.getRight_bottom());
			holder.setImageResource(R.id.item_redpack_msg_status_img, R.drawable.rb_yuanno);
		} else if(item.getType()==1){
			holder.setText(R.id.item_redpack_msg_right_up_tv, item.getRight_up());
			holder.setText(R.id.item_redpack_msg_left_down_tv, item.getLeft_bottom());
			holder.setText(R.id.item_redpack_msg_right_down_tv, item.getRight_bottom());
			holder.setImageResource(R.id.item_redpack_msg_status_img, R.drawable.rb_yesyno);
		}
		// Visibility is set in both branches, so every row gets an explicit state for the top
		// view.
		if (position==0) {
			holder.findViewById(R.id.item_redpack_msg_top_view).setVisibility(View.VISIBLE);
		}else{
			holder.findViewById(R.id.item_redpack_msg_top_view).setVisibility(View.GONE);
		}
		// Example with 3 items: position 2 is last, so the bottom view shows and the space view
		// turns INVISIBLE, which keeps its room. Positions 0 and 1 show the space view and hide
		// the bottom view.
		if ((this.getItems().size()-1)==position) {
			holder.findViewById(R.id.redpack_msg_bottom_view).setVisibility(View.VISIBLE);
			holder.findViewById(R.id.space_view).setVisibility(View.INVISIBLE);
		}else{
			holder.findViewById(R.id.redpack_msg_bottom_view).setVisibility(View.GONE);
			holder.findViewById(R.id.space_view).setVisibility(View.VISIBLE);
		}
	}
	
	
}
