/*
 * Per-Activity helper that gathers view utilities and receives Activity and Fragment lifecycle
 * callbacks. It delegates to an optional toolbar, an optional error/status view, a KeyboardHandler
 * and a KeyboardObserver. Most methods forward to ViewUtil, ToastHelper, StatusBarHelper or the
 * held objects. Each toolbar, error-view and pageLoader method returns early when its target is
 * null. The KeyboardHandler is created in onActivityCreate or onCreateFragmentView and released on
 * activity resume or fragment pause. Both destroy callbacks hide the soft input and stop the
 * observer.
 */
package com.live.common.basemodule.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;

import org.greenrobot.eventbus.EventBus;

import com.live.common.basemodule.callback.ActivityCallbacks;
import com.live.common.basemodule.callback.FragmentCallbacks;
import com.live.common.basemodule.util.KeyboardHandler;
import com.live.common.basemodule.util.KeyboardObserver;
import com.live.common.basemodule.util.StatusBarHelper;
import com.live.common.basemodule.widget.BaseToolBar;
import com.live.common.basemodule.widget.DebouncedClickListener;
import com.live.common.basemodule.widget.ErrorView;
import com.live.common.util.ViewUtil;
import com.live.common.widget.ToastHelper;

/**
 * Provides access to view-level functionality and handling of {@link ActivityCallbacks} and
 * {@link FragmentCallbacks}.
 */
public class ViewHelper implements ActivityCallbacks, FragmentCallbacks {

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates this helper; post and postDelayed run their work there.
     */
    private Handler handler;
    /**
     * Target for toasts, soft-input hiding, status bar calls, and the KeyboardHandler and
     * KeyboardObserver this helper creates.
     */
    private Activity activity;

    /**
     * Null until onActivityCreate or onCreateFragmentView runs; the PageLoader delegates check for
     * that, the lifecycle callbacks do not.
     */
    private KeyboardHandler pageLoader;
    /**
     * Null until startLoadingWithCallback is first called.
     */
    private KeyboardObserver loadingController;

    /**
     * <p>The following views are nullable</p>
     */
    private BaseToolBar toolBar;
    /**
     * Null unless passed to a constructor; every status-view delegate then does nothing.
     */
    private ErrorView errorView ;


    /**
     * Must be called on a thread with a Looper, normally the main thread, because new Handler()
     * throws otherwise.
     */
    public ViewHelper(Activity activity) {
        this.activity = activity;
        this.handler = new Handler();
    }

    /**
     * Each constructor sets the activity and handler; toolBar and errorView stay null unless
     * given.
     */
    public ViewHelper(Activity activity, BaseToolBar toolBar) {
        this.activity = activity;
        this.toolBar = toolBar;
        this.handler = new Handler();
    }

    public ViewHelper(Activity activity, ErrorView errorView) {
        this.activity = activity;
        this.errorView = errorView;
        this.handler = new Handler();
    }


    public ViewHelper(Activity activity, BaseToolBar toolBar,ErrorView errorView) {
        this.activity = activity;
        this.toolBar = toolBar;
        this.errorView = errorView;
        this.handler = new Handler();
    }

    // ---------------------------
    // Show/Hide/Gone View
    // ---------------------------

    /**
     * show view
     */
    public void showView(View view) {
        ViewUtil.show(view);
    }

    /**
     * hide View to gone
     */
    public void hideView(View view) {
        ViewUtil.hide(view);
    }

    /**
     * set view invisible
     */
    public void setInvisible(View view) {
        ViewUtil.invisible(view);
    }

    /**
     * Show or gone the view.
     */
    public void setVisibility(View view, boolean visibility) {
        ViewUtil.setVisible(view, visibility);
    }

    /**
     * Show or gone a batch.
     */
    public void setVisibilityAll(boolean visibility, View... views) {
        // An empty varargs call changes nothing.
        for (View view : views) {
            ViewUtil.setVisible(view, visibility);
        }
    }

    public void setViewState(View view, boolean visible, boolean visibilityEnable) {
       ViewUtil.setViewState(view, visible, visibilityEnable);
    }




    // ---------------------------
    // Progress Dialog
    // ---------------------------

    public void showLoading(){
        // Shows ToastHelper's default toast, not a dialog.
        ToastHelper.showDefaultToast(activity);
    }

    public void showLoadingMessage(String message){
        ToastHelper.showToast(activity,message);
    }
    
    public void showLoadingWithFallback(String message, String fallback) {
        // TextUtils.isEmpty treats null and zero-length text alike: with message null and fallback
        // "Loading", "Loading" is shown; with message "Saving", "Saving" is shown.
        if(TextUtils.isEmpty(message)){
            showLoadingMessage(fallback);
        }else{
            showLoadingMessage(message);
        }
    }


    public void hideSoftInput() {
       ViewUtil.hideSoftInput(activity);
    }
    
    public void showKeyboard(EditText editText) {
        ViewUtil.showKeyboard(editText);
    }

    public void hideKeyboard(EditText editText) {
        ViewUtil.hideKeyboard(editText);
    }
    
    public void startLoadingWithCallback(KeyboardObserver.KeyboardCallback keyboardCallback) {
        // Each call replaces the stored observer, and stopLoadingController stops only the one
        // stored last.
        loadingController = new KeyboardObserver(activity,keyboardCallback);
        loadingController.startListening();
    }

    public void stopLoadingController(){
        // Returns early when no observer was ever started, which lets the destroy callbacks call
        // this unconditionally.
        if(loadingController == null) return;
        loadingController.stopListening();
    }


    public void setStatusBarColor(int color){
        StatusBarHelper.setColor(activity,color);
    }

    public void setStatusBarColorResource(int color){
        // Takes the value first and the activity second, the reverse of setColor's order.
        StatusBarHelper.setColorResource(color,activity);
    }

    public StatusBarHelper.StatusBarMode getStatusBarMode(){
        return StatusBarHelper.getMode(activity);
    }

    public int getStatusBarColor(){
        return StatusBarHelper.getColor(activity);
    }

    public void post(Runnable runnable){
        // The runnable runs later on the handler's thread, even when this is called from that
        // thread.
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable,long millis){
        // millis is a delay from now, not an absolute time.
        handler.postDelayed(runnable,millis);
    }

    //发送通知
    public void postEvent(Object event){
        // Hands the event to method d of the default EventBus instance.
        EventBus.getDefault().d(event);
    }

    // ---------------------------
    // Scroll to Top
    // ---------------------------

    /**
     * Scroll to top.
     */
    public void scrollToTop(AbsListView view) {
        // Jumps to adapter position 0, since list content offset is not reflected in scrollY.
        view.setSelection(0);
    }

    public void scrollToTop(ScrollView view) {
        // Scrolling by minus the current offset lands at 0: with scrollY 350 this calls
        // scrollBy(0, -350).
        view.scrollBy(0, -view.getScrollY());
    }

    public void scrollToTop(RecyclerView view) {
        // Jumps by adapter position, so no pixel offset is needed.
        view.scrollToPosition(0);
    }

    public void scrollToTop(WebView view) {
        // Same offset arithmetic as the ScrollView overload.
        view.scrollBy(0, -view.getScrollY());
    }

    public void scrollToTop(NestedScrollView view) {
        view.scrollBy(0, -view.getScrollY());
    }

    /**
     * Smooth scroll to top.
     */
    public void smoothScrollToTop(AbsListView view) {
        // Animates to adapter position 0 instead of using a pixel offset.
        view.smoothScrollToPosition(0);
    }

    public void smoothScrollToTop(ScrollView view) {
        // Animated form of the offset arithmetic in scrollToTop; for example, scrollY 120 animates
        // by -120.
        view.smoothScrollBy(0, -view.getScrollY());
    }

    @Deprecated
    public void smoothScrollToTop(RecyclerView view) {
        view.smoothScrollToPosition(0);
    }

    public void smoothScrollToTop(NestedScrollView view) {
        view.smoothScrollBy(0, -view.getScrollY());
    }


    public Activity getActivity() {
        return activity;
    }

    // ---------------------------
    // ToolBar Delegate
    // ---------------------------
    public BaseToolBar getToolBar() {
        // Returns null when no toolbar was passed to the constructor.
        return toolBar;
    }

    /**
     * Overload choice: a String argument binds to the String overload below, which calls
     * setRightButtonText. Other CharSequence types, such as a SpannableString, come here and reach
     * setRightText.
     */
    public void setToolBarRightText(CharSequence text, View.OnClickListener listener){
        if (toolBar == null) {
            return; // nothing to do here
        }
        toolBar.setRightText(text,listener);
    }
    public void setToolBarTitle(CharSequence title){
        if (toolBar == null) {
            return; // nothing to do here
        }
        toolBar.setTitleText(title);
    }

    public void clearToolBarRight(){
        if (toolBar == null) {
            return; // nothing to do here
        }
        toolBar.clearRight();
    }
    /**
     * Set the right label text and click listener.
     *
     * @param text     text
     * @param listener click listener
     */
    public void setToolBarRightText(String text, View.OnClickListener listener) {
        if (toolBar == null) {
            return; // nothing to do here
        }
        toolBar.setRightButtonText(text, listener);
    }

    /**
     * Set the right icon and click listener.
     *
     * @param resId       icon res id
     * @param listener    click listener
     */
    public void setToolBarRightIcon(int resId, View.OnClickListener listener) {
        if (toolBar == null) {
            return; // nothing to do here
        }
        toolBar.setRightIcon(resId, listener);
    }

    /**
     * hide the toolBar right item
     * */
    public void hideToolBarRightIcon(){
        if (toolBar == null) {
            return; // nothing to do here
        }
        toolBar.hideRightIcon();
    }

    public void showToolBarRightIcon(){
        if (toolBar == null) {
            return; // nothing to do here
        }
        toolBar.showRightIcon();
    }

    // ---------------------------
    // Status View Delegate
    // ---------------------------

    public ErrorView getErrorView() {
        // Returns null when no error view was passed to the constructor.
        return errorView;
    }

    public void setErrorReloadListener(DebouncedClickListener listener){
        if (errorView == null) {
            return; // nothing to do here
        }
        errorView.setReloadListener(listener);
    }


    public void showEmptyView(){
        if (errorView == null) {
            return; // nothing to do here
        }
        errorView.showEmptyData();
    }

    public void showErrorView(){
        if (errorView == null) {
            return; // nothing to do here
        }
        // The error state shown is ErrorView's network-broken screen.
        errorView.showNetworkBroken();
    }

    public void showLoadingView(){
        if (errorView == null) {
            return; // nothing to do here
        }
        errorView.showLoading();
    }

    public void hideStatusView(){
        if (errorView == null) {
            return; // nothing to do here
        }
        // Hiding the status view means switching ErrorView back to its content state.
        errorView.showContent();
    }


    /**
     * set the ErrorView's EmptyDataImage
     * */
    public void setEmptyImage(int drawableId){
        if (errorView == null) {
            return; // nothing to do here
        }
        errorView.setEmptyDataImage(drawableId);
    }

    /**
     * set the ErrorView's EmptyDataText
     * */
    public void setEmptyText(String msg){
        if (errorView == null) {
            return; // nothing to do here
        }
        errorView.setEmptyDataText(msg);
    }

    public void setErrorType(ErrorView.ContainerType containerType){
        if (errorView == null) {
            return; // nothing to do here
        }
        errorView.setType(containerType);

    }

    /**
     * set the ErrorView's custom empty data view
     * */
    public void setEmptyView(View customView){
        if (errorView == null) {
            return; // nothing to do here
        }
        errorView.setCustomEmptyDataView(customView);

    }

    // ---------------------------
    // PageLoader Delegate
    // ---------------------------

    public void startLoading() {
        // Runs before the null check, so the soft input is hidden even when pageLoader does not
        // exist yet.
        hideSoftInput();
        if (pageLoader == null) {
            return; // unexpected view Helper!!!
        }
        pageLoader.postHide();
    }


    /**
     * Like startLoading, this and resumeLoading return early before pageLoader exists, but they do
     * not hide the soft input.
     */
    public void pauseLoading() {
        if (pageLoader == null) {
            return; // unexpected view Helper!!!
        }
        pageLoader.postShow();
    }

    public void resumeLoading() {
        if (pageLoader == null) {
            return; // unexpected view Helper!!!
        }
        pageLoader.release();
    }


    /**
     * Only passes the delay to pageLoader.setDelay; nothing else is triggered here.
     */
    public void startLoadingDelayed(long delay) {
        if (pageLoader == null) {
            return; // unexpected view Helper!!!
        }
        pageLoader.setDelay(delay);
    }

    public boolean isLoading() {
        if (pageLoader == null) {
            // Reports false before pageLoader exists; afterwards the result is
            // pageLoader.isReleased().
            return false; // unexpected view Helper!!!
        }
        return pageLoader.isReleased();
    }


    // ---------------------------
    // WebView Delegate
    // ---------------------------

    @Deprecated
    public void releaseWebView(WebView webView) {

    }




    // ---------------------------
    // Callbacks
    // ---------------------------


    // --------------------
    // Activity
    // -----------

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        // Creates the pageLoader used by the PageLoader delegates and by onActivityResume, which
        // dereferences it without a null check, so this must run first.
        pageLoader = new KeyboardHandler(activity);
    }

    @Override
    public void onActivityResume() {
        // Skips release when the handler already reports itself released.
        if (!pageLoader.isReleased()) {
            pageLoader.release();
        }
    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityDestroy() {
        // stopLoadingController returns early if startLoadingWithCallback was never called.
        hideSoftInput();
        stopLoadingController();
    }

    @Override
    public void onActivitySaveState(Bundle outState) {

    }

    // ---------------------------
    // Fragment
    // ---------------------------

    @Override
    public void onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new KeyboardHandler for each fragment view creation, replacing any earlier one;
        // onFragmentPause dereferences it, so this must run before a pause.
        pageLoader = new KeyboardHandler(activity);
    }

    @Override
    public void onFragmentViewCreated(Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentStart() {

    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {
        // Same release guard as onActivityResume, applied on fragment pause.
        if (!pageLoader.isReleased()) {
            pageLoader.release();
        }
    }

    @Override
    public void onFragmentStop() {

    }

    @Override
    public void onFragmentViewDestroy() {

    }

    @Override
    public void onFragmentDestroy() {
        // Same teardown as onActivityDestroy, for fragment hosts.
        hideSoftInput();
        stopLoadingController();
    }

    @Override
    public void onDetachContext() {

    }

    /**
     * Left empty; the helper keeps the Activity from its constructor rather than this context.
     */
    @Override
    public void onAttachContext(Context context) {

    }




}
