package com.cytevik.living.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Five stars showing a rating. When clickable, tapping star i sets the rating to i + 1 and tells
 * the callback.
 */
public class StarView extends LinearLayout {
	private static final int STARS = 5;
	StarRatingListener callback;
	private List<Integer> picList = new ArrayList<Integer>();
	private int spacing;

	public StarView(Context context) {
		this(context, null);
	}

	public StarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
	}

	/**
	 * The star pictures: empty first and full last; a list of three has the half star in the
	 * middle.
	 */
	public void setPicList(List<Integer> picList) {
		this.picList = picList;
	}

	/**
	 * In pixels, between two stars.
	 */
	public void setStarSpacing(float spacing) {
		this.spacing = (int) spacing;
	}

	public void setCallback(StarRatingListener callback) {
		this.callback = callback;
	}

	/**
	 * Shows the rating in whole stars, e.g. "3" or "3.6" give three.
	 */
	public void setStarLevelNoHalf(String level) {
		int full = (int) Double.parseDouble(level);
		showStars(full, false, empty(), full());
		for (int i = 0; i < STARS && isClickable(); i++) {
			getChildAt(i).setOnClickListener(new StarLevelClickListener(this, i));
		}
	}

	/**
	 * Shows the rating with a half star when its fraction is .5 or more, e.g. "3.5" gives three
	 * and a half.
	 */
	public void setStarLevelHasHalf(String level) {
		double value = Double.parseDouble(level);
		int full = (int) value;
		showStars(full, value - full >= 0.5D, empty(), full());
	}

	/**
	 * The service comment rating: the first picture marks the chosen stars and the last one the
	 * rest.
	 */
	public void setServiceCommentsStar(String level) {
		showStars((int) Double.parseDouble(level), false, picList.get(picList.size() - 1), picList.get(0));
		for (int i = 0; i < STARS && isClickable(); i++) {
			getChildAt(i).setOnClickListener(new ServiceStarClickListener(this, i));
		}
	}

	private int empty() {
		return picList.get(0);
	}

	private int full() {
		return picList.get(picList.size() - 1);
	}

	private void showStars(int full, boolean half, int emptyPic, int fullPic) {
		removeAllViews();
		for (int i = 0; i < STARS; i++) {
			ImageView star = new ImageView(getContext());
			if (i < full) {
				star.setImageResource(fullPic);
			} else if (i == full && half && picList.size() > 2) {
				star.setImageResource(picList.get(1));
			} else {
				star.setImageResource(emptyPic);
			}
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = i == 0 ? 0 : spacing;
			addView(star, params);
		}
	}
}
