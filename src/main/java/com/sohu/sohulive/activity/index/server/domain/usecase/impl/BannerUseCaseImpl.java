/*
 * Loads the banner module from the repository when the task runs and reports the outcome through
 * the callback. A non-null item goes to onBannerLoaded, and a null item or a stream error goes to
 * onError with a fixed message. Both reports are posted through the poster rather than called
 * directly, so the callback runs wherever that poster delivers.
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

public class BannerUseCaseImpl extends Task implements ModuleUseCase {

    private ModuleRepository repository;
    private ModuleUseCaseCallback callback;

    public BannerUseCaseImpl(TaskExecutor executor, Poster mainPoster, ModuleUseCaseCallback callback, ModuleRepository repository) {
        super(executor, mainPoster);
        this.callback = callback;
        this.repository = repository;
    }

    @Override
    public void run() {
        // No scheduler is set in this method, so the observer's methods run on whatever thread the
        // repository's observable emits on.
        repository.loadBannerModule().subscribeWith(new DisposableObserver<WrapperModule>() {
            @Override
            public void onNext(WrapperModule item) {
                Log.d("ctct123", "banner next");
                if (item == null) notifyError();
                else
                    dispatchItem(item);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("ctct123", "banner error");
                notifyError();
            }

            @Override
            public void onComplete() {
                // Completion is only logged; a stream that completes without emitting leaves the
                // callback uncalled, so the presenter never schedules the next step.
                Log.d("ctct", "banner complete");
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

    private void dispatchItem(final WrapperModule item) {
        poster.post(new Runnable() {
            @Override
            public void run() {
                callback.onBannerLoaded(item);
            }
        });
    }

}
