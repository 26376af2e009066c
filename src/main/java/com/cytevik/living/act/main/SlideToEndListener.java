package com.cytevik.living.act.main;

import android.content.Intent;

import com.cytevik.living.act.buy.MoreProductListAct;
import com.cytevik.living.util.Logger;

class SlideToEndListener implements com.cytevik.living.widget.ReboundScrollCallback {
    final ShoppingNewAct activity;

    SlideToEndListener(ShoppingNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReachLeft() {
    }

    @Override
    public void onReachRight() {
        Logger.log("滑动到最右边");

        // every second reach of the right edge opens the full product list
        if (this.activity.openOnNextReach) {
            Intent intent = new Intent(this.activity, MoreProductListAct.class);
            // The extras come from indexType, which must already be set when a launch happens.
            intent.putExtra("homeTypeId", this.activity.indexType.getId());
            intent.putExtra("homeTypeName", this.activity.indexType.getHomeType());
            this.activity.startActivity(intent);
        }

        // The flag flips on every right-edge reach, so launches alternate. Which reach opens the
        // list first depends on the value it had beforehand.
        this.activity.openOnNextReach = !this.activity.openOnNextReach;
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onScrollMiddle() {
    }
}
