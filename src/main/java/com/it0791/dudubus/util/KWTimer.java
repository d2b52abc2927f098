/*
 * Runs a restartable countdown: start drops any running CountdownThread and launches a new one for
 * the fixed number of seconds, handing it the current listener. A listener set after start does
 * not reach the running thread; destroy stops the countdown and drops the listener.
 */
package com.it0791.dudubus.util;

import unnamed.CountdownThread;

/**
 * 倒计时, 每秒回调一次剩余秒数; 回调在计时线程中执行
 */
public class KWTimer {

    public interface TimerListener {
        void onRunning(int remaining);

        void onStop();
    }

    private final int seconds;
    private TimerListener listener;
    private CountdownThread thread;

    public KWTimer(int seconds) {
        this.seconds = seconds;
    }

    public void setTimerListener(TimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        stop();
        thread = new CountdownThread(seconds);
        thread.listener = listener;
        thread.start();
    }

    /**
     * 停止计时, 不再回调onStop
     */
    public void stop() {
        if (thread != null) {
            thread.cancel();
            thread = null;
        }
    }

    public void destroy() {
        stop();
        listener = null;
    }
}
