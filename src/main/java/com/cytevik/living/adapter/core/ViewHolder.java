/*
 * Caches the child views of one inflated row so that repeat lookups skip the view-tree search. get
 * either inflates a new row and stores the holder in the root's tag, or recovers the holder from a
 * recycled row's tag and updates its position; ListDataAdapter.getView depends on this pairing.
 * Each setter finds a child by id, casts it to the expected widget, applies one change and returns
 * this so calls can be chained. Recycled rows keep whatever earlier setters left, so a bind must
 * set every property that varies between items.
 */
package com.cytevik.living.adapter.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.widget.RoundedLayout;
import com.cytevik.living.widget.linearlistview.LinearListView;
import com.cytevik.living.widget.linearlistview.OnItemClickListener;

public class ViewHolder {

	/**
	 * Maps a view id to the child found under root; an id absent from the layout is stored as null
	 * and searched again on each call, since findView treats null as a miss.
	 */
	private final SparseArray<View> views;

	private final View root;

	private final Context context;

	private int position;

	private ViewHolder(final Context context, final ViewGroup parent, final int layoutId, final int position) {
		this.context = context;
		this.position = position;
		this.views = new SparseArray<View>();

		// setup the root view:
		this.root = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag links the root back to this holder so get can recover it from a recycled row.
		this.root.setTag(this);
	}

	/**
	 * A non-null view must have come from this class, because its tag is cast to ViewHolder; on
	 * reuse, layoutId and parent are ignored.
	 */
	static ViewHolder get(final Context context, View view, ViewGroup parent, final int layoutId, final int position) {
		if (view == null) {
			return new ViewHolder(context, parent, layoutId, position);
		}
		final ViewHolder holder = (ViewHolder) view.getTag();
		holder.position = position;
		return holder;
	}
	
	public <T extends View> T findViewById(final int viewId) {
		return findView(viewId);
	}
	
	public ViewHolder setText(final int viewId, final CharSequence charSequence) {
		((TextView) findView(viewId)).setText(charSequence);
		return this;
	}
	

	public ViewHolder setFormattedText(final int viewId, final String charSequence,final String keyword,final String color) {
		((TextView) findView(viewId)).setText(AppUtils.highlightKeyword(charSequence, color,keyword));
		return this;
	}
	
	/**
	 * Html.fromHtml turns the markup into styled text before it is set.
	 */
	public ViewHolder setHtmlText(final int viewId, final String charSequence) {
		((TextView) findView(viewId)).setText(Html.fromHtml(charSequence));
		return this;
	}
	public ViewHolder setTextColorHex(final int viewId, final String charSequence) {
		((TextView) findView(viewId)).setTextColor(Color.parseColor(charSequence));
		return this;
	}
	public ViewHolder setTextColor(final int viewId, final int color) {
		((TextView) findView(viewId)).setTextColor(color);
		return this;
	}
	
	public ViewHolder setStrikeText(final int viewId, final String text) {
		TextView tv = ((TextView) findView(viewId));
		tv.setText(text);
		// The strike flag is added to the existing paint flags. The setting stays on
		// the TextView when the row is recycled.
		tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		return this;
	}
	
	public ViewHolder setListAdapter(final int viewId, final ListAdapter adapter) {
		((LinearListView) findView(viewId)).setAdapter(adapter);
		return this;
	}
	public ViewHolder setListAdapterWithListener(final int viewId, final ListAdapter adapter,final OnItemClickListener listener) {
		LinearListView lv =((LinearListView) findView(viewId));
		lv.setAdapter(adapter);
		// A null adapter hides the list with GONE and leaves any earlier click listener in place;
		// a non-null adapter shows the list and sets the listener.
		if(adapter!=null){
			lv.setVisibility(View.VISIBLE);
			lv.setOnItemClickListener(listener);
		}else{
			lv.setVisibility(View.GONE);
		}
		return this;
	}
	public ViewHolder setImageResource(final int viewId, final int resId) {
		((ImageView) findView(viewId)).setImageResource(resId);
		return this;
	}
	
	public ViewHolder setOnClickListener(final int viewId, final OnClickListener listener) {
		final View view = findView(viewId);
		view.setClickable(true);
		view.setOnClickListener(listener);
		return this;
	}
	
	public ViewHolder setButton(final int viewId, final OnClickListener listener,final String buttonText,final int tag) {
		final Button view = (Button) findView(viewId);
		// The int is boxed into the tag, so one listener shared by several buttons can tell them
		// apart with getTag.
		view.setTag(tag);
		view.setText(buttonText);
		view.setOnClickListener(listener);
		return this;
	}
	
	public ViewHolder setRoundedImage(final int viewId, String imageUrl,DisplayImageOptions imageOptions,boolean isRounded) {
		final RoundedLayout imageView =  ((RoundedLayout) findView(viewId));
		imageView.setAdmin(isRounded);
		// The image goes into the RoundedLayout's getHeaderIv child, not into the layout itself.
		ImageLoader.getInstance().displayImage(imageUrl, imageView.getHeaderIv(), imageOptions);
		return this;
	}
	
	public ViewHolder setImageUrl(final int viewId, String imageUrl,DisplayImageOptions imageOptions) {
		final ImageView imageView =  ((ImageView) findView(viewId));
		ImageLoader.getInstance().displayImage(imageUrl, imageView, imageOptions);
		return this;
	}
	public ViewHolder loadImage(final int viewId, String imageUrl) {
		final ImageView imageView =  ((ImageView) findView(viewId));
		ImageLoader.getInstance().displayImage(imageUrl, imageView);
		return this;
	}

	public ViewHolder setVisible(int id, boolean visible) {
		findView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}
	
	/**
	 * Unlike setVisible, which uses GONE, this hides with INVISIBLE, so the view keeps its space
	 * in the layout.
	 */
	public ViewHolder setInvisible(int id, boolean visible) {
		findView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		return this;
	}

	public View getRootView() {
		return this.root;
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T findView(final int viewId) {
		// The first lookup searches the tree under root and later ones hit the SparseArray; the
		// cast is unchecked, so a wrong widget type fails with ClassCastException at the caller's
		// assignment.
		View view = this.views.get(viewId);
		if (view == null) {
			view = this.root.findViewById(viewId);
			this.views.put(viewId, view);
		}
		return (T) view;
	}
}
