/*
 * Fragment presenter that creates its view object by reflection from the class a subclass
 * supplies. It wires that object with the command, the fragment and the activity, builds it, and
 * returns its root as the fragment's view. Lifecycle and options-menu callbacks are then forwarded
 * to the view object whenever it exists. User lookups are served from the user store fetched
 * during view creation. The fragment registers on the shared event bus once the view is built and
 * unregisters in onDestroyView. The use-case component is built only in onBindView, which runs
 * from onViewCreated, so an override of onBindView that skips super leaves it null.
 */
package com.sohu.que_ans.qapresenter.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.live.common.basemodule.fragment.CommonFragment;
import com.live.common.bean.User;
import com.live.common.core.EventBusHelper;
import com.live.common.core.UserDataStore;
import com.sohu.que_ans.QaApplication;
import com.sohu.que_ans.qapresenter.di.components.ApplicationComponent;
import com.sohu.que_ans.qapresenter.di.components.DaggerUseCaseComponent;
import com.sohu.que_ans.qapresenter.di.components.UseCaseComponent;
import com.sohu.que_ans.qapresenter.mvp.Command;
import com.sohu.que_ans.qapresenter.mvp.view.fragment.FragmentVu;

import org.greenrobot.eventbus.Subscribe;

public abstract class BasePresenterFragment<P extends Command, V extends FragmentVu>
        extends CommonFragment
        implements Command {

    /**
     * Null until onViewCreated runs, and rebuilt each time the view is created again.
     */
    protected UseCaseComponent useCaseComponent;
    /**
     * Assigned in onCreateView, so calling getUserInfo before that throws a NullPointerException.
     */
    protected UserDataStore userManager;

    /**
     * Stays null if getVuClass returns null or instantiation fails, which is why every forwarding
     * method checks it.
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Runs before the user store and the view object exist, so overrides cannot use
            // either.
            preBindView(savedInstanceState);
            userManager = UserDataStore.getInstance(getContext());
            if (null != getVuClass()) {
                vu = getVuClass().newInstance();
                vu.setCommand(getCommand());
                vu.setFragment(this);
                vu.setActivity(getActivity());
                // Passes null rather than the container, so the view object is given no parent
                // group.
                vu.init(inflater, null);
                vu.onCreated();
                // Registration happens only on this successful path, after the view object is
                // fully set up.
                EventBusHelper.getInstance().getEventBus().register(this);
                return vu.getView();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        // Reached when getVuClass is null or instantiation threw, leaving the fragment without a
        // view.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBindView(savedInstanceState);
    }

    public void preBindView(Bundle savedInstanceState) {

    }

    public void onBindView(Bundle savedInstanceState) {
        // Each call builds a new use-case component on top of the application-wide component.
        ApplicationComponent appComponent = QaApplication.getQaApplication().getComponent();
        useCaseComponent = DaggerUseCaseComponent.builder().applicationComponent(appComponent).build();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != vu) {
            vu.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != vu) {
            vu.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != vu) {
            vu.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != vu) {
            vu.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        if (null != vu) {
            // The view object is torn down and the bus subscription dropped before the superclass
            // destroys the view.
            vu.onDestroyView();
        }
        EventBusHelper.getInstance().getEventBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (null != vu) {
            vu.onCreateOptionsMenu(menu, inflater);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (null != vu) {
            // The view object's result is discarded, and the superclass alone decides the return
            // value.
            vu.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public User getUserInfo() {
        // Lets the view object read the user through its Command reference.
        return userManager.getUser();
    }
}
