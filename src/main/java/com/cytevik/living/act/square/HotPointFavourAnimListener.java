package com.cytevik.living.act.square;

import com.c.a.a_2;
import com.c.a.c_2;
import com.cytevik.living.R;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;

/**
 * Hot point version of WeiboFavourAnimListener, using goal type "31".
 */
class HotPointFavourAnimListener extends c_2 {
    final HotPointDetails activity;

    HotPointFavourAnimListener(HotPointDetails activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 animator) {
        RequestParams params = new RequestParams();
        params.put("goalType", "31");
        params.put("goalId", activity.hotPoint.getId());
        // isSupport is the negation of the current state, because the state is flipped only later,
        // in c(). For example, if the point is not favoured, the request sends "true".
        params.put("isSupport", String.valueOf(!activity.hotPoint.getIsFavour()));

        HttpManager.getDefault().post("support/doSupport.json", params,
                new HotPointSupportCallback(this));
        super.a(animator);
    }

    @Override
    public void c(a_2 animator) {
        // Sets the icon back to 1.0 on all three properties before the state is flipped.
        com.c.c.a_2.b(activity.favourIcon, 1.0F);
        com.c.c.a_2.c(activity.favourIcon, 1.0F);
        com.c.c.a_2.a(activity.favourIcon, 1.0F);
        boolean isFavour = activity.hotPoint.getIsFavour();
        activity.hotPoint.setIsFavour(!isFavour);
        if (activity.hotPoint.getIsFavour()) {
            activity.favourIcon.setImageResource(R.drawable.square_ic_favour_active);
            // For example, favouring at count 2 gives 3 and shows "赞(3)". Unfavouring at 1 gives 0
            // and shows the bare "赞".
            activity.hotPoint.setFavourCount(activity.hotPoint.getFavourCount() + 1);
            activity.favourCount.setTextColor(activity.getResources().getColor(R.color.r_text_default));
        } else {
            activity.favourIcon.setImageResource(R.drawable.square_ic_favour_normal);
            activity.hotPoint.setFavourCount(activity.hotPoint.getFavourCount() - 1);
            activity.favourCount.setTextColor(activity.getResources().getColor(R.color.square_font_content));
        }
        // Posting the hot point lets other subscribers show the same favour state and count.
        EventBus.getDefault().post(activity.hotPoint);
        activity.favourCount.setText(activity.hotPoint.getFavourCount() == 0 ? "赞" : "赞(" + activity.hotPoint.getFavourCount() + ")");
        super.c(animator);
    }
}
