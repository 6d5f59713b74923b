/*
 * Runs an Android CountDownTimer and remembers, per phone number, when a 10-second window began,
 * so repeated starts for the same number resume the remaining time instead of restarting.
 * startTimer records the window, replaces any running timer and forwards ticks and the finish to
 * the current listener. getProgress(String) and setProgress(String, long) read and shift the
 * recorded start. The window map lives only in this object.
 */
package com.mibelix.input.utils;

import android.os.CountDownTimer;

import com.mibelix.baseutils.utils.DateTimeUtils;

import java.util.HashMap;

public class CountdownTimerWrapper {
    private final long countDownInterval;
    /**
     * This is the length of a fresh timer; a resumed timer is cut to whatever remains of
     * maxDuration instead.
     */
    private long millisInFuture;
    private CountDownTimer countDownTimer;
    private long progress;

    // 最大持续时长10s 【持续时长10s】
    private final int maxDuration = 10000;
    /**
     * Maps each phone number to the start time of its current window, in milliseconds.
     */
    private final HashMap<String, Long> timeMap = new HashMap<>();

    private CountdownListener listener;

    public interface CountdownListener {
        void onCountdownEnd();
        default void onProgress(long progress) {}
    }

    public CountdownTimerWrapper(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public CountdownListener getListener() {
        return listener;
    }

    public long getProgress() {
        return progress;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    //region 传递PhoneNumber，可以持续持续时长10s
    public void startTimer(CountdownListener countdownListener, String phone) {
        this.listener = countdownListener;
        // An empty number leaves the listener set but starts no timer and records nothing.
        if (StringUtil.isEmpty(phone)) return;
        SPUtils.put("CountdownTimerPhone", phone);
        Long startTimeMilliss = timeMap.get(phone);
        long now = DateTimeUtils.safeCurrentMillis();
        long timerMillis = millisInFuture;
        if (startTimeMilliss == null) {  // 第一次点击，立即执行，并记录当前时间点
            timeMap.put(phone, now);
        } else {  // 检查当前时间减去上次点击时间是否大于10s
            long durationMs = now - startTimeMilliss;
            if (durationMs > maxDuration) {  // 计时结束，取消计时重新计时
                timeMap.put(phone, now);
            } else {  // 计时中，继续计时
                // Example: a first start at t=0 and the next at t=3000 give durationMs 3000 and a
                // 7000 ms timer.
                timerMillis = maxDuration - durationMs;
            }
        }
        // Cancelling first keeps a single timer ticking; its callbacks read the listener field
        // when they fire, so a later setListener redirects them.
        cancelTimer();
        countDownTimer = new CountDownTimer(timerMillis, countDownInterval) {
            @Override
            public void onFinish() {
                if (listener != null)
                    listener.onCountdownEnd();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                setProgress(millisUntilFinished);
                if (listener != null) {
                    listener.onProgress(millisUntilFinished);
                }
            }
        }.start();
    }

    public long getProgress(String phone) {
        Long startTimeMilliss = timeMap.get(phone);
        if (startTimeMilliss == null) {  // 该号码点击未记录时间，时长为0
            return 0;
        } else {
            long now = DateTimeUtils.safeCurrentMillis();
            // Example: a window started at 1000 with now at 5000 gives durationMs 4000, so 6000 ms
            // remain.
            long durationMs = now - startTimeMilliss;
            if (durationMs > maxDuration) {  // 超过10s，停止计时
                return 0;
            } else if (maxDuration - durationMs > 0L) {
                return maxDuration - durationMs;
            } else {
                return 0;
            }
        }
    }

    public void setProgress(String phone, long milliss) {
        if (timeMap.containsKey(phone)) {
            Long startTimeMilliss = timeMap.get(phone);
            if (startTimeMilliss == null) startTimeMilliss = DateTimeUtils.safeCurrentMillis();
            // Moves the window start later by milliss, which lengthens what remains: a start of
            // 1000 plus 2000 reads 8000 at time 5000 instead of 6000. An unrecorded number gets
            // now plus milliss, so an immediate getProgress returns 10000 plus milliss.
            timeMap.put(phone, startTimeMilliss + milliss);
        } else {
            timeMap.put(phone, DateTimeUtils.safeCurrentMillis() + milliss);
        }
    }
    //endregion
}
