/*
 * Base class for the app's fragments that sets up shared services and forwards UI state calls to
 * the host activity. onAttach creates the UserApi and looks up UserDataStore, so both fields are
 * usable from then on. The fragment registers with the shared EventBus in onActivityCreated and
 * unregisters in onDestroy. The placeholder and loading helpers cast the host to BaseActivity and
 * do nothing while the fragment is detached.
 */
package com.sohu.sohulive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.basemodule.fragment.CommonFragment;
import com.live.common.core.EventBusHelper;
import com.live.common.core.UserDataStore;
import com.live.common.widget.ToastHelper;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.api.UserApi;

import org.greenrobot.eventbus.Subscribe;

public class BaseFragment extends CommonFragment {
    /**
     * Created fresh on each attach with the attaching context.
     */
    protected UserApi userApi;
    protected UserDataStore userSession;
    protected String tag;

    @Subscribe
    public void onEvent(String s) {
        Log.d("Event","default handler");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        userApi = new UserApi(context);
        userSession = UserDataStore.getInstance(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The isRegistered check keeps a repeated onActivityCreated from registering twice, which
        // EventBus rejects with an exception.
        super.onActivityCreated(savedInstanceState);
        //注册eventbus
        if (!EventBusHelper.getInstance().getEventBus().isRegistered(this))
            EventBusHelper.getInstance().getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //退出event bus
        EventBusHelper.getInstance().getEventBus().unregister(this);
    }

    public void showToast(String message){
        ToastHelper.showToast(getContext(),message);
    }

    public void showPlaceholder(int placeholderState, int style) {
        // The host must be a BaseActivity; any other host throws ClassCastException here.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showPlaceholder(placeholderState, style);
    }

    public void showRvPlaceholder(RecyclerView rv, RecyclerView.Adapter adapter, int style) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showRvPlaceholder(rv, adapter, style);
    }

    public void hidePlaceholder() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).hidePlaceholder();
    }


    /**
     * @deprecated 此方法已废弃。
     */
    @Deprecated
    public void showLoadingMessage(String message) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showLoading(message);
    }


    public void showLoading() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showLoading();
    }

    public void hideLoading() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).hideLoading();
    }

    public void showErrorView(View errorView, int drawableId, View.OnClickListener listener) {
        // A null view is ignored; otherwise the view must contain error_view_iv or the image
        // lookup returns null.
        if (errorView == null) return;
        errorView.setVisibility(View.VISIBLE);
        errorView.setOnClickListener(listener);
        // Raises the error view above its siblings so it covers the content it replaces.
        errorView.bringToFront();
        ImageView iv = (ImageView) errorView.findViewById(R.id.error_view_iv);
        iv.setImageResource(drawableId);
    }

    public void showEmptyView(View emptyView, int drawableId, String text, View.OnClickListener listener) {
        // emptyView must not be null, and it must contain empty_image_view, plus empty_text_view
        // when text is given.
        emptyView.setOnClickListener(listener);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.bringToFront();
        ImageView iv = (ImageView) emptyView.findViewById(R.id.empty_image_view);
        iv.setImageResource(drawableId);
        // A null text leaves whatever the layout's text view already shows.
        if (text != null) {
            TextView tv = (TextView) emptyView.findViewById(R.id.empty_text_view);
            tv.setText(text);
        }
    }


}
