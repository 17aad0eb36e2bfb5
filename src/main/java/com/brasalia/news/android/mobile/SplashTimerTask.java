package com.brasalia.news.android.mobile;

import java.util.TimerTask;

/**
 * Timer used to show the splash screen for a fixed duration.
 */
class SplashTimerTask extends TimerTask {
    final ActivitySplash owner;

    SplashTimerTask(ActivitySplash owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.timer.cancel();
        owner.timerFinished = true;
        if (owner.splashFinished) {
            owner.goToMain();
        }
    }
}
