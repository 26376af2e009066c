/*
 * Copies the rating into the activity's evaluateLevel when the user changes it; setRating calls
 * from code report fromuser false and are ignored.
 */
package com.cytevik.living.act.dredge;

import android.widget.RatingBar;

class EvaluateRatingListener implements RatingBar.OnRatingBarChangeListener {
	
	final DredgeEvaluateActvity activity; 

	EvaluateRatingListener(DredgeEvaluateActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromuser) {
		if (fromuser) {
			activity.evaluateLevel = rating;
		}
	}

}
