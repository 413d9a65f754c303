/*
 * Shows the home page as a vertical list of module widgets with pull-to-refresh. onCreateView sets
 * up the views, creates an IndexPresenter that works on a thread pool and posts to the main
 * thread, and asks it to refresh. Pulling down and tapping the error view both repeat that
 * refresh. The presenter answers through the ModuleView callbacks: showModules turns each
 * WrapperModule into a plugin view chosen by its module type and gives the list to
 * MainPageAdapter. hideProgress ends the refresh animation and removes the placeholder.
 * renderError shows the error view only when no rows are displayed.
 */
package com.sohu.sohulive.activity.index.client.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.common.basemodule.cleanmodule.core.domain.executor.impl.ThreadPoolTaskExecutor;
import com.live.common.basemodule.cleanmodule.core.threading.MainThreadPoster;
import com.live.common.widget.list.BaseHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.index.client.ui.adapter.MainPageAdapter;
import com.sohu.sohulive.activity.index.client.ui.widget.BannerPlugin;
import com.sohu.sohulive.activity.index.client.ui.widget.ClassifyPlugin;
import com.sohu.sohulive.activity.index.client.ui.widget.HotFeedPlugin;
import com.sohu.sohulive.activity.index.client.ui.widget.HotMasterPlugin;
import com.sohu.sohulive.activity.index.client.ui.widget.RecommendBannerPlugin;
import com.sohu.sohulive.activity.index.server.contract.IndexPresenter;
import com.sohu.sohulive.activity.index.server.contract.impl.IndexPresenterImpl;
import com.sohu.sohulive.activity.index.server.domain.model.WrapperModule;
import com.sohu.sohulive.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MainPageFragment extends BaseFragment implements IndexPresenter.ModuleView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MainPageAdapter adapter;

    private IndexPresenter presenter;

    private View errorView;

    /**
     * Set in onAttach and cleared in onDetach. It is the context for the layout manager, the
     * adapter and every plugin, and showModules drops results that arrive once it is null.
     */
    private Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_main_page, null);
        refreshLayout = rootView.findViewById(R.id.main_page_srl);
        recyclerView = rootView.findViewById(R.id.main_page_rv);
        refreshLayout = rootView.findViewById(R.id.main_page_srl);
        errorView = rootView.findViewById(R.id.error_v);

        // The views and adapter must exist before the presenter is created and refreshed, because
        // its callbacks use refreshLayout and adapter.
        initViews();

        presenter = new IndexPresenterImpl(ThreadPoolTaskExecutor.getInstance(), MainThreadPoster.getInstance(), this);
        presenter.refresh();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only recreates a missing presenter and does not refresh. Data is loaded only from
        // onCreateView, pull-to-refresh or the error view.
        if (presenter == null) {
            presenter = new IndexPresenterImpl(ThreadPoolTaskExecutor.getInstance(), MainThreadPoster.getInstance(), this);
        }
    }

    private void initViews() {
        // Covers the root with a placeholder layout until hideProgress or renderError removes it.
        showPlaceholder(R.id.root, R.layout.placeholder_main_page);
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // activity is already set here because onAttach runs before onCreateView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MainPageAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new BaseHeader(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // refreshLayout is set in onCreateView, so this stops a refresh when the views were never
        // created.
        if (refreshLayout == null) {
            return;
        }

        //加载首页数据
        presenter.refresh();
    }

    @Override
    public String getPageName() {
        return "首页";
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Stops the pull-to-refresh animation and removes the placeholder.
        refreshLayout.finishRefresh();
        hidePlaceholder();
        refreshLayout.finishRefresh();
    }

    @Override
    public void renderError(String msg) {
        hidePlaceholder();
        // If modules are already shown when a refresh fails, the old content stays and no error
        // layout appears.
        if (adapter.getItemCount() == 0) {
            //展示错误布局
            showErrorView(errorView, R.drawable.ic_error, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Hides the error view before retrying, so a second failure can show it again
                    // through this method.
                    errorView.setVisibility(View.GONE);
                    presenter.refresh();
                }
            });
        }
    }

    @Override
    public void showModules(LinkedList mModuleList) {
        // Without the activity the plugins cannot be built, so results that arrive after detach
        // are ignored.
        if (activity == null || refreshLayout == null) {
            return;
        }

        List<View> viewList = buildPlugins(mModuleList);
        // Replaces all rows at once. An empty module list clears the page.
        adapter.setViews(viewList);
    }

    private List<View> buildPlugins(LinkedList mModuleList) {
        List<View> viewList = new ArrayList<>();
        // Unchecked assignment from the raw list. Every element must be a WrapperModule, or the
        // loop throws ClassCastException.
        LinkedList<WrapperModule> mModules = mModuleList;

        for (WrapperModule module : mModules) {

            // Module types 10 to 14 build BannerPlugin, ClassifyPlugin, HotFeedPlugin,
            // RecommendBannerPlugin and HotMasterPlugin. Any other type adds no row. Rows keep the
            // order of the module list.
            switch (module.getModuleType()) {

                case 10: {
                    BannerPlugin bannerPlugin = new BannerPlugin(activity);
                    bannerPlugin.setData(module.getValue());
                    viewList.add(bannerPlugin);
                    break;
                }

                case 11: {
                    ClassifyPlugin classifyPlugin = new ClassifyPlugin(activity);
                    classifyPlugin.setData(module.getValue());
                    viewList.add(classifyPlugin);
                    break;
                }

                case 12: {
                    HotFeedPlugin hotFeedPlugin = new HotFeedPlugin(activity);

                    // setSpecial must come before setData, because it creates the adapter that
                    // setData fills. The key "hotSpecial" selects special items and "hotFeed"
                    // selects regular feeds.
                    if ("hotSpecial".equals(module.getKey())) {
                        hotFeedPlugin.setSpecial(true);
                    } else if ("hotFeed".equals(module.getKey())) {
                        hotFeedPlugin.setSpecial(false);
                    }

                    hotFeedPlugin.setPluginName(module.getModuleName());
                    hotFeedPlugin.setData(module.getValue());

                    viewList.add(hotFeedPlugin);
                    break;
                }

                case 13: {
                    RecommendBannerPlugin recommendBannerPlugin = new RecommendBannerPlugin(activity);
                    // For this type, the key "hotSpecial" sets special mode and "hotBanner" clears
                    // it. Other keys leave setSpecial uncalled.
                    if ("hotSpecial".equals(module.getKey())) {
                        recommendBannerPlugin.setSpecial(true);
                    } else if ("hotBanner".equals(module.getKey())) {
                        recommendBannerPlugin.setSpecial(false);
                    }

                    recommendBannerPlugin.setPluginName(module.getModuleName());
                    recommendBannerPlugin.setData(module.getValue());
                    viewList.add(recommendBannerPlugin);
                    break;
                }

                case 14: {
                    HotMasterPlugin hotMasterPlugin = new HotMasterPlugin(activity);
                    hotMasterPlugin.setPluginName(module.getModuleName());
                    hotMasterPlugin.setData(module.getValue());
                    viewList.add(hotMasterPlugin);
                    break;
                }
            }
        }
        return viewList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
