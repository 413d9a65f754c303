/*
 * Loads the list of recommended modules when the task runs and posts the outcome to the callback.
 * A non-empty list goes to onListLoaded, where the presenter adds the list's modules and shows the
 * collected modules. A null or empty list, or a stream error, goes to onError with a fixed
 * message.
 */
package com.sohu.sohulive.activity.index.server.domain.usecase.impl;

import android.util.Log;

import com.live.common.basemodule.cleanmodule.core.domain.executor.Poster;
import com.live.common.basemodule.cleanmodule.core.domain.executor.TaskExecutor;
import com.live.common.basemodule.cleanmodule.core.domain.task.base.Task;
import com.sohu.sohulive.activity.index.server.domain.model.WrapperModule;
import com.sohu.sohulive.activity.index.server.domain.repository.ModuleRepository;
import com.sohu.sohulive.activity.index.server.domain.usecase.ModuleUseCase;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class RecommendUseCaseImpl extends Task implements ModuleUseCase {

    private ModuleRepository repository;
    private ModuleUseCaseCallback callback;

    public RecommendUseCaseImpl(TaskExecutor executor, Poster mainPoster, ModuleUseCaseCallback callback, ModuleRepository repository) {
        super(executor, mainPoster);
        this.callback = callback;
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.loadRecommendModules().subscribeWith(new DisposableObserver<List<WrapperModule>>() {
            @Override
            public void onNext(List<WrapperModule> wrapperModules) {
                Log.d("ctct123", "recommend next");
                // An empty list counts as a failure: zero modules leads to onError, so the view
                // gets renderError and never receives showModules from this run.
                if (wrapperModules == null || wrapperModules.size() == 0)
                    notifyError();
                else
                    dispatchList(wrapperModules);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("ctct123", "recommend error");
                notifyError();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void notifyError() {
        poster.post(new Runnable() {
            @Override
            public void run() {
                callback.onError("404");
            }
        });
    }

    /**
     * The list is posted as received, without copying, and the presenter reads it only later when
     * the poster runs this callback.
     */
    private void dispatchList(final List<WrapperModule> items) {
        poster.post(new Runnable() {
            @Override
            public void run() {
                callback.onListLoaded(items);
            }
        });
    }

}
