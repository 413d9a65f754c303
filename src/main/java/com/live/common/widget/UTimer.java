/*
 * A TextView that shows a mm:ss count-up or countdown. Each run schedules a java.util.Timer whose
 * ticks run on the timer's own thread and post text updates through a Handler made on the calling
 * thread, so start and resume must be called on a thread with a Looper. A count-up shows its tick
 * count as seconds until countUpLimit is reached. A countdown shows the whole seconds left of
 * countDownTotal, which can come from the last count-up. Stopping or finishing either run replaces
 * the tick text with a value formatted from milliseconds.
 */
package com.live.common.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 计时倒计时器
 * 使用方法：
 * 1、先配置以下TimerConfig;
 * 2、根据情况决定是使用正计时还是倒计时;
 * 3、时间上限也可以配置;
 * 4、如果是其它用法，来这里修改即可；
 */

public class UTimer extends AppCompatTextView {

    // 计时器的总时间
    private long countDownTotal;
    // 配置
    private TimerConfig config;

    private Timer countUpTimer;
    // 正计时计数
    private int countUpTicks;
    // 计时器控制
    private Handler countUpHandler;
    private Timer countDownTimer;
    private TimerTask countUpTask;
    /**
     * Seconds already counted off the countdown; kept across pause and resume and reset only by
     * startCountDown.
     */
    private int cutDownTicks;
    private Handler countDownHandler;
    private TimerTask countDownTask;
    /**
     * startTime, endTime and elapsedTime hold milliseconds of wall-clock time; elapsedTime carries
     * the counted time from a stop into the next resume.
     */
    long endTime;
    long startTime;
    private long elapsedTime;
    private TimerStateListener stateListener;

    public UTimer(Context context) {
        this(context, null);
    }

    public UTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface TimerStateListener {

        void onCountUpFinish();

        void onCountDownFinish();
    }

    public void startCountUp() {
        countUpTicks = 0;
        // Cleared before the timer starts: the first tick, on the timer's thread, sets it.
        startTime = 0;
        // getTimerConfig creates the config on first use. Both resume methods read config
        // directly, so it must exist before they are called.
        scheduleCountUp(getTimerConfig());
    }

    public void stopCountUp() {
        stopCountUpTimer();
    }

    public void resumeCountUp() {
        // countUpTicks is kept, so the display continues from the last value. startTime is moved
        // back by the time counted before the stop, so the elapsed time goes on from it too.
        startTime = System.currentTimeMillis() - elapsedTime;
        scheduleCountUp(config);
    }

    public void startCountDown() {
        // A zero countDownTime falls back to the time counted up. countDownTotal is read as
        // milliseconds.
        TimerConfig config = getTimerConfig();
        // Example: after 42 count-up ticks at the default 1000 ms interval, and with a
        // countDownTime of 0, the countdown starts from 42000 ms.
        countDownTotal = config.countDownTime != 0
                ? config.countDownTime : countUpTicks * config.interval;
        cutDownTicks = 0;
        scheduleCountDown(config);
    }

    public void pauseCountDown() {
        // Unlike a stop, a pause keeps the remaining time on display.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The remaining time goes on from cutDownTicks, which already points past the last value
     * shown: a pause after 04:58 resumes at 04:57.
     */
    public void resumeCountDown() {
        scheduleCountDown(config);
    }

    private void scheduleCountUp(@NonNull final TimerConfig config) {
        // new Handler() binds to the Looper of the thread calling this method, and the tick
        // runnables run there.
        countUpHandler = new Handler();
        // A timer still running is cancelled, so that only one posts to this view.
        if (null != countUpTimer) {
            countUpTimer.cancel();
        }
        countUpTimer = new Timer();
        countUpTask = new TimerTask() {
            @Override
            public void run() {
                onCountUpTick();
            }
        };
        // Delay 0: the first tick fires at once, then one every interval milliseconds.
        countUpTimer.schedule(countUpTask, 0, config.interval);
    }

    private void scheduleCountDown(TimerConfig config) {
        countDownHandler = new Handler();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        countDownTimer = new Timer();
        countDownTask = new TimerTask() {
            @Override
            public void run() {
                onCountDownTick();
            }
        };
        countDownTimer.schedule(countDownTask, 0, config.interval);
    }


    private void onCountUpTick() {
        int countUpTicks = this.countUpTicks;
        // The first tick after startCountUp stamps the start time; after a resume, startTime is
        // already non-zero and is kept.
        if (0 == startTime) {
            startTime = System.currentTimeMillis();
        }
        // Ticks are shown as seconds whatever the interval: 125 ticks display 02:05.
        postTimeText(countUpHandler, countUpTicks, config.format);
        // At the limit the tick count stops growing, and the finish runs on the handler's thread;
        // with the defaults that is 300 ticks, shown as 05:00.
        if (this.countUpTicks >= config.countUpLimit) {
            countUpHandler.post(new Runnable() {
                @Override
                public void run() {
                    finishCountUp();
                }
            });
        } else {
            ++this.countUpTicks;
        }
    }

    /**
     * Cancels the count-up timer and shows the elapsed wall-clock time; elapsedTime is kept for
     * resumeCountUp.
     */
    public void stopCountUpTimer() {
        if (null != countUpTimer) {
            countUpTimer.cancel();
            endTime = System.currentTimeMillis();
            // Wall-clock time since the first tick after the last start, less the time stopped
            // before a resume. The text switches to formatMillis, which rounds partial seconds up.
            elapsedTime = endTime - startTime;
            setText(formatMillis(elapsedTime));
            countUpTimer = null;
        }
        if (null != countUpTask) {
            countUpTask = null;
        }
    }

    /**
     * The listener is told before the timer is cancelled and the elapsed time is shown.
     */
    public void finishCountUp() {
        if (null != stateListener) {
            stateListener.onCountUpFinish();
        }
        if (null != countUpTimer) {
            countUpTimer.cancel();
            endTime = System.currentTimeMillis();
            elapsedTime = endTime - startTime;
            setText(formatMillis(elapsedTime));
            countUpTimer = null;
        }
        if (null != countUpTask) {
            countUpTask = null;
        }
    }

    /**
     * Runs setText through the given Handler, because ticks arrive on the Timer's thread and the
     * view must be touched on the handler's thread.
     */
    public void postTimeText(Handler handler, final int ticks, final String format) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setText(formatSeconds(ticks));
            }
        });
    }

    private void onCountDownTick() {
        // Whole seconds in the total, rounded up: 90500 ms gives 91, so the first tick shows
        // 01:31.
        int countDownTicks = ceilSeconds(countDownTotal);
        postTimeText(countDownHandler, countDownTicks - cutDownTicks, config.format);
        // When the value shown reaches zero, the finish is posted instead of counting on.
        if (countDownTicks - cutDownTicks <= 0) {
            countDownHandler.post(new Runnable() {
                @Override
                public void run() {
                    finishCountDown();
                }
            });
        } else {
            ++cutDownTicks;
        }
    }

    public void finishCountDown() {
        if (null != stateListener) {
            stateListener.onCountDownFinish();
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
            // Finishing shows the full total again, 05:00 with the default countDownTime, not
            // 00:00.
            setText(formatMillis(countDownTotal));
            countDownTimer = null;
        }
        if (null != countDownTask) {
            countDownTask = null;
        }
    }

    /**
     * Same as finishCountDown, but without the listener call.
     */
    public void stopCountDownTimer() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            setText(formatMillis(countDownTotal));
            countDownTimer = null;
        }
        if (null != countDownTask) {
            countDownTask = null;
        }
    }


    private static String formatWithPattern(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(millis * 1000);
    }

    private int ceilSeconds(long millis) {
        int result = (int) (millis / 1000L);
        return millis % 1000L == 0 ? result : result + 1;
    }

    public static String formatSeconds(int total) {
        int minute = total / 60;
        int second = total % 60;
        return formatMinuteSecond(minute, second);
    }

    /**
     * Whole minutes, plus the seconds left over rounded up: 61500 gives 01:02, and 119500 gives
     * 02:00.
     */
    public static String formatMillis(long total) {
        int ms = (int) (total % 60000L);
        int minute = (int) (total / 60000L);
        int second = ms / 1000;
        int millisecond = ms % 1000 == 0 ? second : second + 1;
        if (millisecond == 60) {
            minute++;
            millisecond = 0;
        }
        return formatMinuteSecond(minute, millisecond);
    }

    public static String formatMinuteSecond(int minute, int second) {
        // Values 0 to 9 get a leading zero; larger or negative values print as they are, so 125
        // minutes shows as 125.
        String minuteStr = minute >= 0 && minute < 10 ? "0" + minute : "" + minute;
        String secondStr = second >= 0 && second < 10 ? "0" + second : "" + second;
        return minuteStr + ":" + secondStr;
    }

    public TimerConfig getTimerConfig() {
        // Creates the config on the first call and returns the same instance afterwards, so
        // settings made on it reach the next start or resume.
        return null != config ? config : (config = new TimerConfig());
    }

    public long getTotalTime() {
        // Also overwrites elapsedTime, which resumeCountUp uses to shift startTime back.
        elapsedTime = endTime - startTime;
        return elapsedTime;
    }

    public long getTimerTime() {
        return endTime - startTime;
    }

    /**
     * A count of seconds counted off, not milliseconds.
     */
    public long getCutDownTime() {
        return cutDownTicks;
    }

    public void setTimerStateListener(TimerStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Its constructor is package-private and it needs an enclosing UTimer, so callers can get it
     * from getTimerConfig.
     */
    public class TimerConfig {
        private static final long DEFAULT_TIMEOUT = 10 * 1000L;
        private static final long DEFAULT_INTERVAL = 1 * 1000L;
        private static final long DEFAULT_COUNT_UP_LIMIT = 300L; // 5 * 60
        private static final long DEFAULT_START_DELAY = 0L;
        private static final String DEFAULT_FORMAT = "mm:ss";

        public static final byte TYPE_UP = 0;
        public static final byte TYPE_DOWN = 1;

        /**
         * Milliseconds between ticks, for both count-up and countdown.
         */
        private long interval = DEFAULT_INTERVAL;
        /**
         * Counted in ticks, not milliseconds.
         */
        private long countUpLimit = DEFAULT_COUNT_UP_LIMIT;
        /**
         * Default 300000 ms, five minutes.
         */
        private long countDownTime = 5 * 60 * 1000L;
        private String format = DEFAULT_FORMAT;

        TimerConfig() {
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setCountUpLimit(long countUpLimit) {
            this.countUpLimit = countUpLimit;
        }

        public void setCountDownTime(long countDownTime) {
            this.countDownTime = countDownTime;
        }

    }
}
