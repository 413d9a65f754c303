/*
 * Turns drags on an inflated SeekBar with range 0 to 100 into relative seeks of a position in
 * seconds. The SeekBar listener takes the progress at the first change of a drag as a base. It
 * maps each offset from that base onto startDuration, clamps the result to totalDuration, and
 * posts FastProgressEvent objects on the default EventBus: START, then a direction and a "time /
 * total" label per change, then END after the OnSeekListener gets the final position.
 * dispatchTouchEvent keeps taps away from the SeekBar and replays only drags past four times the
 * touch slop.
 */
package com.sohu.sohulive.view.plugin.playertool;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.player.base.FastProgressEvent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FastProgressBar extends FrameLayout {
    private OnSeekListener listener;
    //总时长
    private int totalDuration;
    //开始拖动时的位置
    private int startDuration;
    /**
     * Stays true until the first progress change of a drag; that change becomes baseProgress and
     * so reports UNCHANGE. It also starts out true, so a progress change before any drag sets the
     * base.
     */
    private boolean awaitingBase = true;
    //是否正在拖动
    private boolean tracking = false;
    //拖动快进/快退的基础位置
    private int baseProgress = 0;
    //快进/快退最终确定位置
    private int endProgress = 40;
    //是否开始移动
    private boolean moved = false;
    //down是否已被分发
    private boolean downSent = false;
    //up是否已被分发
    private boolean cancelSent = false;
    //控制是否不拦截事件向父view传递事件
    private boolean disabled = false;

    public FastProgressBar(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FastProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FastProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ui_plugin_fast_progress_bar, this, true);
        SeekBar seekBar = view.findViewById(R.id.seekbar);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (awaitingBase) {
                    baseProgress = i;
                    awaitingBase = false;
                }
                FastProgressEvent event = new FastProgressEvent();
                if (i - baseProgress < 0) {
                    event.setSeekType(FastProgressEvent.SeekType.BACK);
                }

                if (i - baseProgress > 0) {
                    event.setSeekType(FastProgressEvent.SeekType.FORWARD);
                }

                if (i - baseProgress == 0) {
                    event.setSeekType(FastProgressEvent.SeekType.UNCHANGE);
                }

                // Each SeekBar step is 1.2 seconds, so a full sweep covers 120 seconds. Example:
                // base 50, i 75 and startDuration 300 give 25*120/100 = 30, so position 330 and
                // label 05:30. The division truncates toward zero, so an offset of -1 gives -1.
                int progress = (i - baseProgress) * 120 / 100 + startDuration;
                progress = clampProgress(progress);
                event.setMessage(formatTime(progress) + " / " + formatTime(totalDuration));
                EventBus.getDefault().post(event);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                awaitingBase = true;
                tracking = true;
                FastProgressEvent event = new FastProgressEvent();
                event.setSeekType(FastProgressEvent.SeekType.START);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // If the drag produced no progress change, the base becomes the current progress,
                // so the offset is zero and the seek lands on startDuration.
                if (awaitingBase) {
                    baseProgress = seekBar.getProgress();
                }
                awaitingBase = false;
                tracking = false;
                endProgress = seekBar.getProgress();
                int progress = (endProgress - baseProgress) * 120 / 100 + startDuration;
                progress = clampProgress(progress);
                // The listener receives the clamped position before the END event is posted; with
                // no listener set, only the event goes out.
                if (listener != null) {
                    listener.seekTo(progress);
                }
                FastProgressEvent event = new FastProgressEvent();
                event.setSeekType(FastProgressEvent.SeekType.END);
                event.setMessage(formatTime(progress) + " / " + formatTime(totalDuration));
                EventBus.getDefault().post(event);
            }
        });
    }

    private int clampProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > totalDuration) {
            progress = totalDuration;
        }
        return progress;
    }

    public void setOnFastSeekBarProgressChangedListener(OnSeekListener onFastSeekBarProgressChangedListener) {
        listener = onFastSeekBarProgressChangedListener;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setStartDuration(int startDuration) {
        // Player updates are ignored while a drag is in progress, so the point that offsets are
        // added to stays fixed for the whole drag.
        if (!tracking) {
            this.startDuration = startDuration;
        }
    }

    //将秒转换为时间格式
    private String formatTime(int sec) {
        // Under an hour the format is mm:ss, e.g. 330 gives 05:30; otherwise it is hh:mm:ss, e.g.
        // 3725 gives 01:02:05.
        if (sec < 3600) {
            return String.format(Locale.CHINA, "%02d:%02d", sec / 60, sec % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", sec / 3600, (sec % 3600) / 60, (sec % 3600) % 60);
    }

    /**
     * 只有滑动超过阈值后才把事件分发给内部的View，点击不分发
     *
     * @param event 手势事件
     * @return 是否处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Log.e("dbg", "FastProgressBar dispatchTouchEvent Action = " + event.getAction());
        // Returning false consumes nothing; on ACTION_DOWN this leaves the rest of the gesture to
        // other views.
        if (disabled) {
            return false;
        }
        switch (event.getAction()) {
            // The real DOWN is never dispatched to the children; it only resets the per-gesture
            // state so that later MOVEs can decide whether this is a drag.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                downSent = false;

                intercept = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap is never dispatched, so the SeekBar never sees it; after a drag, the UP or
                // CANCEL is dispatched and ends the SeekBar's tracking.
                if (!moved) {
                    Log.e("dbg", "交给父VIEW处理");
                    //如果没有发生滑动，不分发给内部的View
                    intercept = false;
                } else {
                    //分发给内部的View
                    intercept = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moved = isBeyondSlop(event);
                // The first MOVE past the slop while cancelSent is false is rewritten to ACTION_UP
                // and not dispatched. The next one is rewritten to ACTION_DOWN and dispatched, so
                // the SeekBar starts its own gesture there, and every later MOVE passes through
                // unchanged.
                if (moved) {
                    //超过阈值后改写事件动作，补发DOWN之后的事件都分发给内部的View
                    if (!cancelSent) {
                        event.setAction(MotionEvent.ACTION_UP);
                        cancelSent = true;
                        intercept = false;
                    } else if (!downSent) {
                        event.setAction(MotionEvent.ACTION_DOWN);
                        downSent = true;
                        intercept = true;
                    } else {
                        intercept = true;
                    }
                } else {
                    intercept = false;
                }
                break;
            default:
                break;
        }
        // Returning true for undelivered events keeps this view as the touch target, so it still
        // receives the MOVE and UP events it needs to decide later.
        if (intercept && !super.dispatchTouchEvent(event)) {
            return false;
        }
        return true;
    }



    /**
     * DOWN, UP, CANCEL and MOVE each recompute intercept, so a value set through setIntercept
     * carries over only to the other actions, which the switch leaves untouched.
     */
    public boolean getIntercept() {
        return intercept;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    private boolean intercept = true;
    private float downX, downY;

    private boolean isBeyondSlop(MotionEvent event) {
        if (!moved) {
            // The threshold is four times the platform touch slop, checked on each axis separately
            // against the DOWN position.
            int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4;
            return (Math.abs(event.getX() - downX) > scaledTouchSlop || Math.abs(event.getY() - downY) > scaledTouchSlop);
        }
        return true;
    }

    //设置为true，不分发也不消耗任何事件
    public void setDisable(boolean disable) {
        this.disabled = disable;
    }

    public interface OnSeekListener {
        void seekTo(int position);
    }
}
