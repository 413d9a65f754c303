/*
 * Base activity of the MVP screens: onCreate instantiates the view class reflectively, gives it
 * the command and this activity, installs its layout, registers on the EventBus and then builds
 * the use-case component in onBindView. From then on each lifecycle, window and menu callback is
 * passed on to the view, so a subclass supplies getVuClass, getCommand and its own logic. The
 * order in onCreate matters: the view must exist before any forwarded callback runs, and
 * userManager must be set before getUserInfo or onBindView read it.
 */
package com.sohu.que_ans.qapresenter.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.live.common.basemodule.activity.CommonActivity;
import com.live.common.bean.User;
import com.live.common.core.EventBusHelper;
import com.live.common.core.UserDataStore;
import com.sohu.que_ans.QaApplication;
import com.sohu.que_ans.qapresenter.di.components.ApplicationComponent;
import com.sohu.que_ans.qapresenter.di.components.DaggerUseCaseComponent;
import com.sohu.que_ans.qapresenter.di.components.UseCaseComponent;
import com.sohu.que_ans.qapresenter.mvp.Command;
import com.sohu.que_ans.qapresenter.mvp.view.activity.ActivityVu;

import org.greenrobot.eventbus.Subscribe;

/**
 * Activity counterpart of BasePresenterFragment: builds its view from getVuClass, hands itself over
 * as the view's Command and forwards its lifecycle to the view.
 */
public abstract class BasePresenterActivity<P extends Command, V extends ActivityVu>
        extends CommonActivity
        implements Command {

    /**
     * Null until onBindView runs; a subclass that overrides onBindView must call super before
     * using it.
     */
    protected UseCaseComponent useCaseComponent;
    protected UserDataStore userManager;

    /**
     * Created once in onCreate; every forwarded callback dereferences it, so none of them may run
     * before onCreate has set it.
     */
    private V vu;

    @NonNull
    protected abstract Class<? extends V> getVuClass();

    protected abstract @NonNull
    P getCommand();

    public V getVu() {
        return vu;
    }

    @Subscribe
    public void onEvent(String str) {
        Log.d("Event", "default handler");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onBindView, which subclasses use to read the user.
        userManager = UserDataStore.getInstance(this);
        try {
            // The view class needs a public no-argument constructor; a missing or inaccessible one
            // becomes an IllegalStateException that stops the activity.
            vu = getVuClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // getCommand is called once here, and the view keeps whatever it returns for its whole
        // life.
        vu.setCommand(getCommand());
        vu.setActivity(this);
        // init runs before setContentView, so a view may still request window features there.
        vu.init(getLayoutInflater(), null);
        setContentView(vu.getView());
        vu.onCreated();
        // Registered only after the view is ready, so an event delivered right away finds it; the
        // matching unregister is in onDestroy.
        EventBusHelper.getInstance().getEventBus().register(this);
        onBindView(savedInstanceState);
    }

    protected void onBindView(Bundle savedInstanceState) {
        ApplicationComponent appComponent = QaApplication.getQaApplication().getComponent();
        // Each activity builds its own UseCaseComponent on top of the application-wide component.
        useCaseComponent = DaggerUseCaseComponent.builder().applicationComponent(appComponent).build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        vu.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        vu.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        vu.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        vu.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        vu.onStop();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed while the activity's window still exists; a dialog left
        // showing past onDestroy would leak that window.
        vu.hideLoading();
        vu.onDestroy();
        EventBusHelper.getInstance().getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        vu.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Reverse of onAttachedToWindow: the view detaches before the activity does.
        vu.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Short-circuits: if the view returns false the superclass is not called and the menu is
        // not shown.
        return vu.onCreateOptionsMenu(menu) && super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return vu.onPrepareOptionsMenu(menu) && super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The view's return value is ignored, as in BasePresenterFragment.
        vu.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public User getUserInfo() {
        // Reads the user from the store on each call, so a login or logout after onCreate is
        // reflected.
        return userManager.getUser();
    }
}
