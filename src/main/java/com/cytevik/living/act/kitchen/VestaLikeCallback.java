/*
 * Applies the result of a like or unlike request from VestaAct. On a parsed reply it sets the
 * icon, updates the cookbook's like flag and count, redraws the count label and flips the
 * activity's isLiked. On failure it only shows a toast and leaves every value as it was.
 */
package com.cytevik.living.act.kitchen;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * 灶神算算喜欢
 * 
 */
class VestaLikeCallback extends ResponseCallback<String> {

    final VestaAct activity;
    /**
     * Direction of the request this callback answers; true means like.
     */
    private final boolean isLikeRequest;

    VestaLikeCallback(VestaAct act, boolean isLike) {
        activity = act;
        isLikeRequest = isLike;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        String resultData = ResultParser.parseResult(result, activity);
        if (resultData != null) {
            if (isLikeRequest) {
                activity.likeCountView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_home_liked, 0, 0, 0);
                activity.cookbook.setIsLikeEat(true);
                // The count changes locally by one instead of being read from the reply, e.g. 4
                // becomes 5 on like and 3 on unlike.
                activity.cookbook.setTotalLikeEatCount(activity.cookbook.getTotalLikeEatCount() + 1);
            } else {
                activity.likeCountView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_home_like, 0, 0, 0);
                activity.cookbook.setIsLikeEat(false);
                activity.cookbook.setTotalLikeEatCount(activity.cookbook.getTotalLikeEatCount() - 1);
            }

            // Same label rule as VestaAct.bindData, with the plain label at zero and the count
            // prefixed otherwise.
            if (activity.cookbook.getTotalLikeEatCount() == 0) {
                activity.likeCountView.setText("喜欢");
            } else {
                activity.likeCountView.setText(activity.cookbook.getTotalLikeEatCount() + "人喜欢");
            }

            // isLiked is toggled rather than set, which matches VestaAct sending the inverse of
            // isLiked.
            activity.isLiked = !activity.isLiked;
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(activity, R.string.error_request_fail);
    }
}
