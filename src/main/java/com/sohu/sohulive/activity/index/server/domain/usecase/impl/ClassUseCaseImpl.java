/*
 * Loads the channel module from the repository when the task runs and posts the outcome to the
 * callback. A non-null item is delivered through onItemLoaded, which the presenter treats as the
 * step before the recommend list. A null item or a stream error is delivered through onError with
 * a fixed message.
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

public class ClassUseCaseImpl extends Task implements ModuleUseCase {

    private ModuleRepository repository;
    private ModuleUseCaseCallback callback;

    public ClassUseCaseImpl(TaskExecutor executor, Poster mainPoster, ModuleUseCaseCallback callback, ModuleRepository repository) {
        super(executor, mainPoster);
        this.callback = callback;
        this.repository = repository;
    }

    @Override
    public void run() {
        // Each emitted item produces its own callback post, so a stream that emits twice would
        // schedule the next step twice.
        repository.loadChannelModule().subscribeWith(new DisposableObserver<WrapperModule>() {
            @Override
            public void onNext(WrapperModule item) {
                Log.d("ctct123", "class next");
                if (item == null) notifyError();
                else
                    dispatchItem(item);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("ctct123", "class error");
                notifyError();
            }

            // Completion reports nothing; if the stream completes without an item, the callback is
            // never called and the chain stops without an error.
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

    private void dispatchItem(final WrapperModule item) {
        poster.post(new Runnable() {
            @Override
            public void run() {
                callback.onItemLoaded(item);
            }
        });
    }

}
