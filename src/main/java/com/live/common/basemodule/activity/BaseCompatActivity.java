/*
 * Base activity that builds a shared screen frame and feeds launch parameters to subclasses.
 * onCreate inflates a fixed layout holding a toolbar, an error view, a content container and a top
 * layer, then wraps the toolbar and error view in a ViewHelper that later lifecycle calls and the
 * colour methods go through. The static start helpers put at most one extra under private keys,
 * and dispatchIntentParams reads those keys back and routes the value to onStringParam or
 * onParcelableParam. Subclasses supply the content layout and title, and tune behaviour through
 * the boolean and layout hooks at the bottom.
 */
package com.live.common.basemodule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.live.common.R;
import com.live.common.basemodule.helper.ArgumentReader;
import com.live.common.basemodule.helper.ThemeManager;
import com.live.common.basemodule.helper.ViewHelper;
import com.live.common.basemodule.helper.ViewHelperProvider;
import com.live.common.basemodule.util.StatusBarHelper;
import com.live.common.basemodule.widget.BaseToolBar;
import com.live.common.basemodule.widget.DebouncedClickListener;
import com.live.common.basemodule.widget.ErrorView;

public abstract class BaseCompatActivity extends CommonActivity implements ViewHelperProvider {
    /**
     * Extra keys written by the start helpers and read by dispatchIntentParams; a target only
     * receives a parameter if it was launched through these helpers.
     */
    private static final String EXTRA_PARAM = "BaseCommonActivity_ACTIVITY_PARAM";
    private static final String EXTRA_STRING_PARAM = "BaseCommonActivity_ACTIVITY_STRING_PARAM";

    protected Activity activity;
    protected ArgumentReader intentDispatcher;
    protected ViewHelper viewHelper;
    private BaseToolBar toolBar;
    private ErrorView errorView;
    private FrameLayout topLayer;

    /**
     * Launches cls with no extras, so neither parameter callback fires in the target.
     */
    public static void start(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * setFlags replaces any flags already on the intent rather than adding to them.
     */
    public static void start(Context context, Class<?> cls, int flag) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(flag);
        context.startActivity(intent);
    }

    /**
     * A null param leaves the extra out, so the target's onParcelableParam is not called.
     */
    public static void start(Context context, Class<?> cls, Parcelable param) {
        Intent intent = new Intent(context, cls);
        if (param != null)
            intent.putExtra(EXTRA_PARAM, param);
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> cls, Parcelable param, int flag) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(flag);
        if (param != null)
            intent.putExtra(EXTRA_PARAM, param);
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> cls, String param) {
        Intent intent = new Intent(context, cls);
        if (param != null)
            intent.putExtra(EXTRA_STRING_PARAM, param);
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> cls, String param, int flag) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(flag);
        if (param != null)
            intent.putExtra(EXTRA_STRING_PARAM, param);
        context.startActivity(intent);
    }

    /**
     * Needs an Activity, not a Context, because the result is delivered back to that activity's
     * onActivityResult with requestCode.
     */
    public static void startForResult(Activity activity, Class<?> cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> cls, int requestCode, int flag) {
        Intent intent = new Intent(activity, cls);
        intent.setFlags(flag);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> cls, Parcelable param, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (param != null)
            intent.putExtra(EXTRA_PARAM, param);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> cls, Parcelable param, int requestCode, int flag) {
        Intent intent = new Intent(activity, cls);
        intent.setFlags(flag);
        if (param != null)
            intent.putExtra(EXTRA_PARAM, param);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> cls, String param, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (param != null)
            intent.putExtra(EXTRA_STRING_PARAM, param);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> cls, String param, int requestCode, int flag) {
        Intent intent = new Intent(activity, cls);
        intent.setFlags(flag);
        if (param != null)
            intent.putExtra(EXTRA_STRING_PARAM, param);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        //view setup
        initViews();

        viewHelper = new ViewHelper(activity, toolBar, errorView);
        // Runs after viewHelper exists but before its create callback, so a subclass can prepare
        // state the helper will use.
        onPreInit();
        viewHelper.onActivityCreate(savedInstanceState);

        // Comes after the helper exists because the status bar styling reads
        // viewHelper.getToolBar().
        initBehaviors();
        this.intentDispatcher = new ArgumentReader();
        // Parameters are dispatched last, so subclass callbacks see fully built views and helper.
        dispatchIntentParams();
    }

    private void initBehaviors() {
        registerEventBus();
        applyStatusBarStyle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewHelper.onActivityResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewHelper.onActivityDestroy();
        // Uses the same isEventBusEnabled check as registration, so the hook must return a
        // constant value for register and unregister to match.
        unregisterEventBus();
    }

    /**
     * The current theme picks the styling: MAIN applies the default colours, CUSTOM calls the
     * empty onCustomStatusBar, any other value changes nothing.
     */
    private void applyStatusBarStyle() {

        ThemeManager.Theme theme = ThemeManager.getCurrentTheme();
        switch (theme) {
            case MAIN:
                applyStatusBar();
                break;
            case CUSTOM:
                onCustomStatusBar();
                break;
            default:
                break;
        }
    }

    private void applyStatusBar() {
        if (shouldSetToolBarColor()) {
            setToolBarColor();
        }
        if (shouldSetStatusBarColor()) {
            setStatusBarColor();
        }
    }

    private void setToolBarColor() {
        // Toolbar gets G2 and the status bar G0 in the MAIN theme, each skippable through its
        // should-hook.
        viewHelper.getToolBar().setBackgroundRes(R.color.G2);
    }

    private void setStatusBarColor() {
        viewHelper.setStatusBarColor(R.color.G0);
    }

    /**
     * 为沉浸式状态栏配置view
     */
    public final void configCustomStatusBar(View view) {
        // Every state falls through to default, so the view always gets the G0 background.
        switch (StatusBarHelper.getStatusBarState(activity)) {
            case FAILED:
            default:
                view.setBackgroundColor(activity.getResources().getColor(R.color.G0));
                break;
        }
    }

    /**
     * 代码修改背景色
     *
     * @param resId 资源ID
     */
    public final void configActivityHeaderColor(int resId) {
        // The toolbar background is reset before the new one is set, then the status bar is given
        // the same resource so both match.
        viewHelper.getToolBar().resetBackground();
        viewHelper.getToolBar().setToolBarBg(resId);
        viewHelper.setStatusBarColorResource(resId);
    }

    private void onCustomStatusBar() {
    }

    private void registerEventBus() {
        // greenrobot EventBus throws on register if the subscriber has no @Subscribe methods, so
        // enable this only in subclasses that declare them.
        if (isEventBusEnabled()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (isEventBusEnabled()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    private void dispatchIntentParams() {
        Intent intent = getIntent();
        // With no intent nothing is dispatched; otherwise the extras bundle and both keys go to
        // the reader.
        if (intent == null) {
            return;
        }
        intentDispatcher.readArguments(intent.getExtras(), EXTRA_STRING_PARAM, EXTRA_PARAM, new ArgumentReader.ArgumentCallback() {
            @Override
            public void onString(String value) {
                onStringParam(value);
            }

            @Override
            public void onParcelable(Parcelable value) {
                // Exceptions from onParcelableParam are printed and swallowed, whereas anything
                // thrown by onStringParam propagates out of onCreate.
                try {
                    onParcelableParam(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initViews() {
        // The base layout goes in first, so toolbar and error view lookups succeed before the
        // subclass content is inflated into the container.
        setContentView(R.layout.activity_base_activity_layout);
        initToolBar();
        initErrorView();
        setContentLayout(getLayoutResId());
        initTopLayer();
    }

    private void initTopLayer() {
        topLayer = (FrameLayout) findViewById(R.id.top_layer_container);
        // A layout is applied first and then a view; if a subclass supplies both, the view wins
        // because setTopLayerView clears the layer.
        setTopLayerLayout(getContentLayoutResId());
        setTopLayerView(getTopLayerView());
    }

    private void initToolBar() {
        // The toolbar is looked up even when hidden, so the helper always gets a non-null toolbar;
        // it is only made visible and given a title when isToolBarVisible is true.
        toolBar = (BaseToolBar) findViewById(R.id.tool_bar);
        if (!isToolBarVisible()) {
            return;
        }
        toolBar.setVisibility(View.VISIBLE);
        // The navigation click is debounced so rapid taps do not call handleBack repeatedly.
        toolBar.setNavigationAction(getToolBarTitle(), new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                handleBack();
            }
        });
    }

    protected void handleBack() {
        // The soft keyboard is hidden before the intercept check, so it closes even when a
        // subclass keeps the screen open.
        viewHelper.hideSoftInput();
        if (isBackIntercepted()) {
            return;
        }
        exitActivity();
    }

    protected boolean isBackIntercepted() {
        return false;
    }

    /**
     * Overridable exit step, unlike closeActivity, which always finishes.
     */
    protected void exitActivity() {
        finish();
    }

    protected final void closeActivity() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default back handling never runs and every
        // back press goes through handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initErrorView() {
        errorView = (ErrorView) findViewById(R.id.error_state_view);
        // Reload taps are debounced and forwarded to the onErrorReload hook.
        errorView.setReloadListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onErrorReload();
            }
        });
    }

    private void setContentLayout(int layoutResID) {
        // A non-positive id leaves the container as the layout defines it.
        if (layoutResID <= 0) {
            return;
        }
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.frame_content_container);
        flContainer.removeAllViews();
        // Inflating with a null parent drops the root element's layout_* attributes, so the
        // container applies its own default params when adding.
        flContainer.addView(getLayoutInflater().inflate(layoutResID, null));
    }

    private void setTopLayerLayout(int layoutResID) {
        if (layoutResID <= 0) {
            return;
        }
        topLayer.removeAllViews();
        // Inflating with the parent and attach set to true keeps the root element's layout params.
        getLayoutInflater().inflate(layoutResID, topLayer, true);
    }

    private void setTopLayerView(View view) {
        if (view == null) {
            return;
        }
        topLayer.removeAllViews();
        topLayer.addView(view);
    }

    /**
     * Only valid after onCreate, since topLayer is assigned during initViews.
     */
    protected final void setTopLayerVisibility(int visibility) {
        topLayer.setVisibility(visibility);
    }

    @Override
    public ViewHelper getViewHelper() {
        return viewHelper;
    }

    protected void onStringParam(@NonNull String stringParam) {
    }

    /**
     * May throw; the dispatcher catches and prints the exception.
     */
    protected void onParcelableParam(@NonNull Parcelable parcelableParam) throws Exception {
    }

    protected boolean shouldSetToolBarColor() {
        return true;
    }

    protected boolean shouldSetStatusBarColor() {
        return true;
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected void onPreInit() {}

    protected void onErrorReload() {}

    /**
     * Return a non-positive id to leave the content container unfilled.
     */
    protected abstract int getLayoutResId();

    /**
     * The -1 default means no top layer layout is inflated.
     */
    protected int getContentLayoutResId() {
        return -1;
    }

    protected View getTopLayerView() {
        return null;
    }

    protected boolean isToolBarVisible() {
        return true;
    }

    /**
     * Used only when isToolBarVisible returns true.
     */
    protected abstract CharSequence getToolBarTitle();
}
