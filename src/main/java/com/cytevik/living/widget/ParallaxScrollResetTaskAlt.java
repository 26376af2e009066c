/*
 * Same as the reset task: when run, it calls scrollWithCallback on the parallax view with 0 and 0.
 */
package com.cytevik.living.widget;

class ParallaxScrollResetTaskAlt implements Runnable {
    final ParallaxScrollView parallaxScrollView;

    ParallaxScrollResetTaskAlt(ParallaxScrollView parallaxScrollView) {
        this.parallaxScrollView = parallaxScrollView;
    }

    @Override
    public void run() {
        parallaxScrollView.scrollWithCallback(0, 0);
    }
}
