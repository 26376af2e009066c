/*
 * Lays out one child per adapter row directly in this LinearLayout rather than in a scrolling
 * list, and wires each child's clicks to two optional listeners. setAdapter stores the adapter and
 * builds the children, and refresh rebuilds them. The position given along with the custom
 * listener is passed back on every click.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cytevik.living.adapter.core.ListDataAdapter;

public class MyListView extends LinearLayout {

	ListDataAdapter adapter;
	private OnClickListener clickLinstener=null;
	OnItemViewClickListener customClickListener=null;
	private boolean average=false;
	int customPosition;
	
	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    /**
     * 设置子元素是否平分空间
     * @param average
     */
	public void setAverage(boolean average) {
		this.average = average;
	}

	public OnClickListener getOnclickListner() {
		return clickLinstener;
	}

	public void setOnclickLinstener(OnClickListener onclickListner) {
		this.clickLinstener = onclickListner;
	}

	public void populateViews() {
		// An adapter must be set first. getView receives no convertView and no parent, so each row
		// is built fresh.
		final int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			final View view = adapter.getView(i, null, null);
			// With average on, every child gets weight 1, so all children share the layout's
			// leftover space equally.
			if (average) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp.weight = 1;
				addView(view, i, lp);
			} else {
				addView(view, i);
			}
			// The tag stores the child's index, which the click handler reads back as an Integer.
			view.setTag(Integer.valueOf(i));
			view.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					int index = (Integer) v.getTag();
					if (clickLinstener != null) {
						clickLinstener.onClick(v);
					}
					// Every item reaches the custom listener, with customPosition as its row and
					// its own index.
					if(customClickListener!=null){
						customClickListener.onItemViewClick(customPosition, index, v);
					}
				}
			});
		}
	}

	public ListDataAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ListDataAdapter adapter,boolean isNew) {
		this.adapter = adapter;
		// When isNew is false, children are appended after any that already exist; when it is
		// true, refresh clears them first.
		if(!isNew){
			populateViews();
		}else{
			refresh();
		}
		
	}

	public void refresh() {
		this.removeAllViews();
		populateViews();
	}

	public OnItemViewClickListener getOnCustomItemClickListener() {
		return customClickListener;
	}

	public void setOnCustomItemClickListener(int position,OnItemViewClickListener onItemClickListener) {
		this.customPosition=position;
		this.customClickListener = onItemClickListener;
		
	}
}
