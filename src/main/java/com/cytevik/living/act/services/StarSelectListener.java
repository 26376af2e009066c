/*
 * Records the chosen star count in the comment activity and echoes it in the hint, so a rating of
 * 4 shows "4星".
 */
package com.cytevik.living.act.services;

import com.cytevik.living.widget.StarRatingListener;

class StarSelectListener implements StarRatingListener {
	final AddNewServiceCommentAct activity;

	StarSelectListener(AddNewServiceCommentAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingSelected(int rating) {
		activity.hintView.setText(rating + "星");
		activity.starLevel = rating;
	}

}
