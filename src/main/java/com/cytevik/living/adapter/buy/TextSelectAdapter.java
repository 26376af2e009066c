/*
 * Shows a list of strings with one selected row, drawn in the highlight colour with a check icon;
 * the other rows use the plain colour.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;

import java.util.List;

public class TextSelectAdapter extends ListDataAdapter<String> {

	private Context context; 
	
	/**
	 * Starts at 0, so the first item is shown selected until another index is set.
	 */
	private int selectedIndex = 0;
	public TextSelectAdapter(Context context, List<String> texts) {
		super(context, R.layout.text_select_item, texts);
		this.context= context;
	}

	@Override
	protected void convert(ViewHolder holder, String item, int position) {
		holder.setText(R.id.text_name, item);
		if(position == selectedIndex){
			holder.setTextColor(R.id.text_name, context.getResources().getColor(R.color.glodd_yellow));
			holder.setVisible(R.id.icon_check, true);
		}else{
			holder.setTextColor(R.id.text_name, context.getResources().getColor(R.color.psnlinfo_name));
			holder.setVisible(R.id.icon_check, false);
		}
	} 
	
	/**
	 * Stores the index without notifying, so the caller must refresh the list to show the change.
	 * An index outside the list leaves no row selected.
	 */
	public void setSelectedIndex(int index){
		this.selectedIndex = index;
	}

}
