/*
 * Base fragment that adds argument reading and a two-layer layout on top of LazyFragment. onCreate
 * reads the argument Bundle and passes a String or Parcelable found under the two public keys to
 * overridable hooks. onCreateView inflates a shared base layout and puts the subclass layout from
 * getLayoutId into its frame_content_container. It then calls initViews with the base view. The
 * host activity is held from attach to detach.
 */
package com.live.common.basemodule.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.live.common.R;
import com.live.common.basemodule.helper.ArgumentReader;
import com.live.common.widget.ToastHelper;

/**
 * 作为fragment的基类，进行一些通用性的封装
 */
public abstract class BaseCommonFragment extends LazyFragment  {

    /**
     * Keys callers use when building the arguments Bundle: PARAM_KEY holds a Parcelable and
     * STRING_PARAM_KEY a String.
     */
    public static final String PARAM_KEY = "FRAGMENT_PARAM";
    public static final String STRING_PARAM_KEY = "FRAGMENT_STRING_PARAM";


    /**
     * 保存 fragment 所在的 activity
     */
    protected Activity activity;

    /**
     * 参数读取器
     */
    protected ArgumentReader argumentReader;

    @Override
    public void onAttach(Context context) {
        Log.e("ldf","onAttach");
        super.onAttach(context);
        // Assumes the host context is an Activity; any other Context fails this cast with
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no activity reference between detach and a later attach.
        activity = null;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("ldf","onCreate");
        super.onCreate(savedInstanceState);

        // Created before loadArguments, which uses it. onStringArgument and onParcelableArgument
        // therefore run during onCreate, before any view exists.
        argumentReader = new ArgumentReader();
        loadArguments();
    }

    /**
     * 加载参数
     */
    private void loadArguments() {

        argumentReader.readArguments(getArguments(),STRING_PARAM_KEY,PARAM_KEY,new ArgumentReader.ArgumentCallback() {
            @Override
            public void onString(String string) {
                onStringArgument(string);
            }

            @Override
            public void onParcelable(Parcelable parcelable) {
               // Caught here because onParcelableArgument declares throws Exception while the
               // callback method declares none; a failure is printed and the fragment carries on.
               try{
                   onParcelableArgument(parcelable);
               }catch (Exception e){
                   e.printStackTrace();
               }
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.e("ldf","onCreateView");
        // attachToRoot is false, so the returned view is added to container by the framework, not
        // here.
        View view = inflater.inflate(R.layout.fragment_base_layout,container,false);
        // Content is inflated into the base layout before initViews, so initViews can find views
        // from both layouts through the view it receives.
        inflateContent(getLayoutId(), view, inflater);
        initViews(view,savedInstanceState);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 显示loading及loading的message
     */
    public void showLoading(String loadingMsg) {
        // Shows the message as a toast rather than a progress view.
        ToastHelper.showToast(getContext(),loadingMsg);
    }

    /**
     * 填充界面内容布局
     * 具体填充内容从客户端自己传入
     *
     * @param container 容器 提供 LayoutInfate 以便填充内容
     */
    private void inflateContent(int layoutId, View container, LayoutInflater inflater) {

        // A layout id of 0 or below skips content inflation, leaving the container as the base
        // layout declares it. Otherwise, earlier children are removed and the new layout is
        // attached as the container's child.
        if (layoutId <= 0) return;
        FrameLayout contentContainer = (FrameLayout) container.findViewById(R.id.frame_content_container);
        //清楚原有布局内容
        contentContainer.removeAllViews();

        //添加新内容
        inflater.inflate(layoutId, contentContainer, true);
    }



    protected void onStringArgument(@NonNull String arg) {}

    /**
     * Checked exceptions thrown here are caught and printed by loadArguments.
     */
    protected void onParcelableArgument(@NonNull Parcelable arg) throws  Exception{}

    /**
     * 对视图的初始化
     */
    protected abstract void initViews(View view, Bundle savedInstanceState);

    /**
     * Return 0 or less to show only the base layout.
     */
    protected abstract int getLayoutId();


    protected void onContentReady(){}




}
