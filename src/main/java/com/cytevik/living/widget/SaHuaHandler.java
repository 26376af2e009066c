/*
 * Drives a five-step animation cycle: each message starts animations on a few randomly chosen
 * image views from two mirrored bands of the view's index list, then schedules the next step 600
 * ms later, with step 5 looping back to step 1. The view's running flag stops the cycle, because a
 * message handled while it is false neither animates nor schedules another.
 */
package com.cytevik.living.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 按组依次播放对称位置的动画，循环往复
 */
class SaHuaHandler extends Handler {
    final SaHuaView saHuaView;

    SaHuaHandler(SaHuaView saHuaView) {
        this.saHuaView = saHuaView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!saHuaView.running) {
            return;
        }
        // Messages 1 to 5 each schedule the next one; any other what value is ignored and ends the
        // chain.
        switch (msg.what) {
            case 1:
                // Yields 2 or 3 rounds here; steps 2 and 4 run 3 or 4.
                int num_0 = (int) (Math.random() * 2 + 2);
                for (int i_0 = 0; i_0 < num_0; i_0++) {
                    // Each round picks r from 0 to 9 and animates entries r and r + 90, so the
                    // first and last tens of indexes play together; picks may repeat.
                    int random_0 = (int) (Math.random() * 10);
                    // indexes needs at least 100 entries, since offsets reach 99, and each entry
                    // must be a valid position in both imageViews and animations, as it selects
                    // both.
                    saHuaView.imageViews.get(saHuaView.indexes.get(random_0))
                            .startAnimation(saHuaView.animations.get(saHuaView.indexes.get(random_0)));
                    saHuaView.imageViews.get(saHuaView.indexes.get(random_0 + 90))
                            .startAnimation(saHuaView.animations.get(saHuaView.indexes.get(random_0 + 90)));
                }
                saHuaView.handler.sendEmptyMessageDelayed(2, 600);
                break;
            case 2:
                int num_1 = (int) (Math.random() * 2 + 3);
                for (int i_1 = 0; i_1 < num_1; i_1++) {
                    int random_1 = (int) (Math.random() * 10);
                    // Step 2 pairs 10-19 with 80-89; the bands move inward by ten per step until
                    // step 5 pairs 40-49 with 50-59.
                    saHuaView.imageViews.get(saHuaView.indexes.get(random_1 + 10))
                            .startAnimation(saHuaView.animations.get(saHuaView.indexes.get(random_1 + 10)));
                    saHuaView.imageViews.get(saHuaView.indexes.get(random_1 + 80))
                            .startAnimation(saHuaView.animations.get(saHuaView.indexes.get(random_1 + 80)));
                }
                saHuaView.handler.sendEmptyMessageDelayed(3, 600);
                break;
            case 3:
                int num_2 = (int) (Math.random() * 2 + 2);
                for (int i_2 = 0; i_2 < num_2; i_2++) {
                    int random_2 = (int) (Math.random() * 10);
                    saHuaView.imageViews.get(saHuaView.indexes.get(random_2 + 20))
                            .startAnimation(saHuaView.animations.get(saHuaView.indexes.get(random_2 + 20)));
                    saHuaView.imageViews.get(saHuaView.indexes.get(random_2 + 70))
                            .startAnimation(saHuaView.animations.get(saHuaView.indexes.get(random_2 + 70)));
                }
                saHuaView.handler.sendEmptyMessageDelayed(4, 600);
                break;
            case 4:
                int num_3 = (int) (Math.random() * 2 + 3);
                for (int i_3 = 0; i_3 < num_3; i_3++) {
                    int random_3 = (int) (Math.random() * 10);
                    saHuaView.imageViews.get(saHuaView.indexes.get(random_3 + 30))
                            .startAnimation(saHuaView.animations.get(saHuaView.indexes.get(random_3 + 30)));
                    saHuaView.imageViews.get(saHuaView.indexes.get(random_3 + 60))
                            .startAnimation(saHuaView.animations.get(saHuaView.indexes.get(random_3 + 60)));
                }
                saHuaView.handler.sendEmptyMessageDelayed(5, 600);
                break;
            case 5:
                int num_4 = (int) (Math.random() * 2 + 2);
                for (int i_4 = 0; i_4 < num_4; i_4++) {
                    int random_4 = (int) (Math.random() * 10);
                    saHuaView.imageViews.get(saHuaView.indexes.get(random_4 + 40))
                            .startAnimation(saHuaView.animations.get(saHuaView.indexes.get(random_4 + 40)));
                    saHuaView.imageViews.get(saHuaView.indexes.get(random_4 + 50))
                            .startAnimation(saHuaView.animations.get(saHuaView.indexes.get(random_4 + 50)));
                }
                // Going back to 1 closes the loop, so a full cycle of five steps takes about 5 ×
                // 600 = 3000 ms.
                saHuaView.handler.sendEmptyMessageDelayed(1, 600);
                break;
        }
    }
}
