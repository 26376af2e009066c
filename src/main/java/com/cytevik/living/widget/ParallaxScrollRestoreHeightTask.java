package com.cytevik.living.widget;

class ParallaxScrollRestoreHeightTask implements Runnable {
    final ParallaxScrollView parallaxScrollView;

    ParallaxScrollRestoreHeightTask(ParallaxScrollView parallaxScrollView) {
        this.parallaxScrollView = parallaxScrollView;
    }

    @Override
    public void run() {
        // maxScroll is read when the task runs, not when it is posted.
        parallaxScrollView.scrollWithCallback(0, parallaxScrollView.maxScroll);
    }
}
