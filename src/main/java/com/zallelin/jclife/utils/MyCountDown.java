/*
 * Wraps one Android CountDownTimer that runs one callback on each tick and another at the end;
 * starting again cancels the timer already running.
 */
package com.zallelin.jclife.utils;

import android.os.CountDownTimer;

public class MyCountDown {
    private CountDownTimer timer;

    //共minutes分钟，每interval毫秒执行一次onTick，结束时执行onFinish
    public void startTimer(int minutes, Runnable onTick, Runnable onFinish, long interval) {
        cancelTimer();
        // Minutes become milliseconds as a long, so 2 minutes is 120000 ms.
        timer = new CountDownTimer(minutes * 60 * 1000L, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                onTick.run();
            }

            @Override
            public void onFinish() {
                onFinish.run();
            }
        }.start();
    }

    public void cancelTimer() {
        if (timer != null) timer.cancel();
    }
}
