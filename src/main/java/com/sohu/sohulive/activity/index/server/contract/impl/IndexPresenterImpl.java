/*
 * Loads the index screen's modules through three use cases that run one after another and share
 * one repository. refresh schedules the banner step. Each success callback appends its module to
 * the shared list and schedules the next step, banner then class then recommend, and the recommend
 * list finally goes to the view. An error at any step stops the chain and passes the message to
 * the view.
 */
package com.sohu.sohulive.activity.index.server.contract.impl;

import com.live.common.basemodule.cleanmodule.core.domain.executor.Poster;
import com.live.common.basemodule.cleanmodule.core.domain.executor.TaskExecutor;
import com.live.common.basemodule.cleanmodule.core.presentation.base.TaskHost;
import com.sohu.sohulive.activity.index.server.contract.IndexPresenter;
import com.sohu.sohulive.activity.index.server.domain.model.WrapperModule;
import com.sohu.sohulive.activity.index.server.domain.repository.ModuleRepository;
import com.sohu.sohulive.activity.index.server.domain.repository.ModuleRepositoryImpl;
import com.sohu.sohulive.activity.index.server.domain.usecase.ModuleUseCase;
import com.sohu.sohulive.activity.index.server.domain.usecase.impl.BannerUseCaseImpl;
import com.sohu.sohulive.activity.index.server.domain.usecase.impl.ClassUseCaseImpl;
import com.sohu.sohulive.activity.index.server.domain.usecase.impl.RecommendUseCaseImpl;

import java.util.LinkedList;
import java.util.List;

public class IndexPresenterImpl extends TaskHost implements IndexPresenter, ModuleUseCase.ModuleUseCaseCallback {

    private final ModuleUseCase recommendUseCase;
    private final ModuleUseCase classUseCase;
    private final ModuleUseCase bannerUseCase;

    private final ModuleRepository repository = new ModuleRepositoryImpl();


    private ModuleView view;
    /**
     * Collects modules across the chain's callbacks; only refresh clears it, and the view is
     * handed this same instance.
     */
    private LinkedList<WrapperModule> modules;

    public IndexPresenterImpl(TaskExecutor executor, Poster mainPoster, ModuleView view) {
        super(executor, mainPoster);
        recommendUseCase = new RecommendUseCaseImpl(executor, mainPoster, this, repository);
        classUseCase = new ClassUseCaseImpl(executor, mainPoster, this ,repository );
        bannerUseCase = new BannerUseCaseImpl(executor, mainPoster, this, repository);
        this.view = view;
        modules = new LinkedList<>();
    }

    /**
     * Entering the loading state just starts a refresh.
     */
    @Override
    public void showLoading() {
        refresh();
    }

    @Override
    public void onListLoaded(List<WrapperModule> items) {
        // Empty modules are skipped so the view gets no blank sections; this is the last step, so
        // the view is shown the list and its progress indicator is hidden here.
        for (WrapperModule module : items) {
            if (!module.isEmpty()) modules.add(module);
        }
        view.showModules(modules);
        view.hideProgress();
    }

    @Override
    public void onItemLoaded(WrapperModule module) {
        if (!module.isEmpty()) modules.add(module);
        recommendUseCase.schedule();
    }

    @Override
    public void onBannerLoaded(WrapperModule banner) {
        if (!banner.isEmpty()) modules.add(banner);
        classUseCase.schedule();
    }

    @Override
    public void onError(String message) {
        view.renderError(message);
    }

    @Override
    public void refresh() {
        // The refresh is skipped unless executor.size() returns zero; when it runs, old modules
        // are cleared first so the new chain starts from an empty list.
        if (executor.size() == 0) {
            modules.clear();
            bannerUseCase.schedule();

        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void dismiss() {

    }
}
