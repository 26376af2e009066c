/*
 * Runnable that, when run, calls scrollWithCallback on the parallax view with offsets 0 and 0.
 */
package com.cytevik.living.widget;

class ParallaxScrollResetTask implements Runnable {
    final ParallaxScrollView parallaxScrollView;

    ParallaxScrollResetTask(ParallaxScrollView parallaxScrollView) {
        this.parallaxScrollView = parallaxScrollView;
    }

    @Override
    public void run() {
        parallaxScrollView.scrollWithCallback(0, 0);
    }
}
