/*
 * One-shot layout hook that sizes and places the tab indicator of IndexAct once its views have
 * been laid out, then checks the exchange tab. It writes the computed size and layout params back
 * into the activity's fields.
 */
package com.cytevik.living.act.integral;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.cytevik.living.R;
import com.cytevik.living.util.AppUtils;

/**
 * 积分商城主界面布局监听器
 */
class IndexLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final IndexAct activity;

    IndexLayoutListener(IndexAct act) {
        activity = act;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removing itself first keeps later layout passes from resetting the indicator; below API
        // 16 only the older method name exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            activity.tabIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            activity.tabIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        activity.indicatorWidth = AppUtils.dipToPx(activity, 60.0F);
        activity.indicatorHeight = AppUtils.dipToPx(activity, 2.0F);
        // The indicator is 60 dp wide and 2 dp high.
        activity.indicatorParams = new RelativeLayout.LayoutParams(activity.indicatorWidth, activity.indicatorHeight);
        activity.indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        activity.tabIndicator.setLayoutParams(activity.indicatorParams);
        activity.tabGroup.check(R.id.btn_exchange);
    }
}
