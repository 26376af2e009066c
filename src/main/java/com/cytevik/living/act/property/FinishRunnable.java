/*
 * Posted with a one-second delay by PropertyFeeCallback after it starts ConfirmDoorplateAct; when
 * it runs, it logs and then finishes PropertyFeeAct.
 */
package com.cytevik.living.act.property;

import com.cytevik.living.util.Logger;

class FinishRunnable implements Runnable {

    final PropertyFeeCallback parent;

    FinishRunnable(PropertyFeeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Logger.log("延迟关闭!!!!");
        parent.activity.finish();
    }
}
