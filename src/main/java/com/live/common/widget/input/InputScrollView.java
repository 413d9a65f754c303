/*
 * A NestedScrollView that measures the soft keyboard after each layout. The first time the height
 * turns positive, it smooth-scrolls so the view that should stay visible lines up with its own
 * top. The keyboard height comes from a reflected InputMethodManager method on API 21 and up, and
 * otherwise from the decor view height minus the visible window frame. The target is found by
 * following focused children down, stopping at a CombinedViewIdProvider, whose id picks the target
 * inside this view. The scrolledForKeyboard flag limits this to one scroll per keyboard showing.
 */
package com.live.common.widget.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

/**
 * 友好的ScrollView
 */
public class InputScrollView extends NestedScrollView {

    private static final String TAG = "HQScrollView";

    Context context;

    public InputScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public InputScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InputScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // onLayout runs on the UI thread, so the Handler uses its looper; posting defers the
        // measurement until the current layout pass has finished.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                int fixHeightForKeyboard;
                try {
                    fixHeightForKeyboard = getKeyboardHeight();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including a reflection error or a context that is not an
                    // Activity, counts as no keyboard.
                    fixHeightForKeyboard = 0;
                }
                Log.i(TAG, "键盘高度" + fixHeightForKeyboard);
                if (fixHeightForKeyboard > 0) {
                    // The flag is set on the first positive height and cleared when the height
                    // drops to 0, so one keyboard showing produces one scroll.
                    if (scrolledForKeyboard) {
                        return;
                    } else {
                        scrolledForKeyboard = true;
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            int pixelDistance = getPixelWhichScrollBy();
                            smoothScrollBy(0, pixelDistance);
                        }
                    });
                } else {
                    scrolledForKeyboard = false;
                }
            }
        });
    }

    /**
     * 获取键盘高度
     *
     * @return 键盘高度
     * @throws Exception 异常
     */
    private int getKeyboardHeight() throws Exception {
        int fixHeightForKeyboard;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            Method method = InputMethodManager.class.getMethod("getInputMethodWindowVisibleHeight");
            fixHeightForKeyboard = (Integer) method.invoke(imm);
        } else {
            // The context must be an Activity here; otherwise the cast throws and the caller in
            // onLayout falls back to 0.
            View parentView = ((Activity) context).getWindow().getDecorView();
            int totalHeight = parentView.getHeight();
            Rect rect = new Rect();
            parentView.getWindowVisibleDisplayFrame(rect);
            // Example: a decor height of 1920 and a visible frame bottom of 1200 give a keyboard
            // height of 720.
            fixHeightForKeyboard = totalHeight - rect.bottom;
        }
        return fixHeightForKeyboard;
    }


    /**
     * 滚动的距离
     */
    private int getPixelWhichScrollBy() {
        View scrollToView = getDefiniteViewWhichScrollTo();
        if (scrollToView == null) {
            return 0;
        }
        int[] scrollLocation = new int[2];
        scrollToView.getLocationOnScreen(scrollLocation);

        int[] parentViewLocation = new int[2];
        getLocationOnScreen(parentViewLocation);

        // Example: a target at screen y 900 and this view at 200 give a scroll of 700, bringing
        // the target's top to this view's top.
        return scrollLocation[1] - parentViewLocation[1];
    }

    boolean scrolledForKeyboard = false;

    private View getDefiniteViewWhichScrollTo() {
        // getFocusedChild returns the direct child that has or contains focus, or null when none
        // does.
        View focusView = getFocusedChild();
        return findDefiniteView(focusView);
    }

    // 可能存在 ScrollView-> CombinedView  也可能存在 ScrollView-> CombineView
    // -> CombinedView
    private View findDefiniteView(View view) {
        if (view == null) {
            return null;
        }

        if (view instanceof CombinedViewIdProvider) {
            int viewId = ((CombinedViewIdProvider) view).getCombinedViewId();
            // LiveEditText and LiveEditTextArea return -1 when no target is set, and findViewById
            // gives null for -1, so the provider itself is used.
            View definiteView = findViewById(viewId);
            if (definiteView == null) {
                return view;
            }
            return definiteView;
        } else if (view instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) view;
            View focusChild = parentView.getFocusedChild();
            return findDefiniteView(focusChild);
        } else {
            return view;
        }
    }
}
