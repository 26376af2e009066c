/*
 * A generic list adapter that keeps its own copy of the items, inflates one row layout, and can
 * add a trailing loading row. getView routes item positions through ViewHolder.get and the
 * subclass's convert, and routes positions past the items to a FrameLayout holding a ProgressBar.
 * Each mutator changes the list and then calls notifyDataSetChanged so the list redraws.
 */
package com.cytevik.living.adapter.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Item rows are view type 0 at positions 0 to size-1, and the footer is type 1 at position size;
 * getCount, getItem, getItemViewType and isEnabled all compare position with items.size() to tell
 * them apart.
 */
public abstract class ListDataAdapter<T> extends BaseAdapter {

	private final List<T> items;
	
	private final int layoutId;
	
	public final Context context;
	
	/** is list has footer, it will give a footer (a centered progressbar) now.
	 * if set false,list will has no footer */
	private boolean hasFooter = false;
	public ItemCheckListener<T> checkListener;
	
	public ListDataAdapter(final Context context,final int layoutId,final List<T> items) {
		// The list is copied, so later changes to the caller's list don't reach the adapter; a
		// null list starts empty.
		this.items = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
		this.context = context;
		this.layoutId = layoutId;
	}
	/**
	 * Compares every item with equals and inserts only if none matches; location follows List.add,
	 * so it must lie between 0 and size.
	 */
	public void insertIfAbsent(int location,T object){
		boolean insert = true;
		for(T o : items){
			if(o.equals(object)){
				insert = false;
			}
		}
		if(insert){
			items.add(location,object);
			notifyDataSetChanged();
		}
	}
	public ListDataAdapter(final Context context,final int layoutId) {
		this(context, layoutId, null);
	}
	
	public int getCount() {
		// With hasFooter true, 3 items give a count of 4, and position 3 is the loading row.
		return items.size() + (hasFooter ? 1 : 0);
	}

	public T getItem(int position) {
		return position >= items.size() ? null : items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getViewTypeCount() {
		// Two types let the list recycle item rows and footer rows separately, so a ProgressBar
		// frame is never passed as convertView for an item.
		return 2;
	}

	public int getItemViewType(int position) {
		return position >= items.size() ? 1 : 0;
	}

	public View getView(final int position,View convertView, final ViewGroup parent) {
		if(getItemViewType(position) == 0) {
			// A recycled convertView carries its ViewHolder in its tag; a null one causes layoutId
			// to be inflated.
			final ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
			convert(holder, getItem(position), position);
			convertView = holder.getRootView();
		} else {
			convertView = createLoadingView(convertView,parent);
		}
		return convertView;
	}

	private View createLoadingView(View convertView,ViewGroup parent){
		if(convertView == null) {
			final FrameLayout layout = new FrameLayout(context);
			convertView = layout;
			layout.setForegroundGravity(Gravity.CENTER);
			layout.addView(new ProgressBar(context));
		}
		return convertView;
	}
	
	public boolean isEnabled(final int position) {
		// The footer row is not selectable.
		return position < items.size();
	}
	
	protected abstract void convert(final ViewHolder holder,final T item,final int position);
	
	public void add(final T newItem) {
		items.add(newItem);
		notifyDataSetChanged();
	}
	
	public void addAll(final List<T> newItems) {
		items.addAll(newItems);
		notifyDataSetChanged();
	}
	
	public void setItem(final int position,final T newItem) {
		items.set(position, newItem);
		notifyDataSetChanged();
	}
	
	public void remove(final T item) {
		items.remove(item);
		notifyDataSetChanged();
	}
	
	public boolean contains(final T item) {
		return items.contains(item);
	}
	
	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list, not a copy; changing it directly skips notifyDataSetChanged.
	 */
	public List<T> getItems() {
		return items;
	}

	public void setCheckListener(ItemCheckListener<T> checkListener) {
		this.checkListener = checkListener;
	}
}
