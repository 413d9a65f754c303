/*
 * Fetches the current user's profile for the settle-apply screen. run subscribes to the
 * repository's user info. A model goes to view.showUserInfo, and a null model or any error becomes
 * view.showError with 404. Both are posted through poster, so the poster decides when and where
 * the view is called.
 */
package com.sohu.sohulive.activity.settled.server.presenter;

import com.live.common.basemodule.cleanmodule.core.domain.executor.Poster;
import com.live.common.basemodule.cleanmodule.core.domain.executor.TaskExecutor;
import com.live.common.basemodule.cleanmodule.core.domain.task.base.Task;
import com.sohu.sohulive.activity.settled.server.mapper.SettledRepository;
import com.sohu.sohulive.activity.settled.server.model.UserModel;

import io.reactivex.observers.DisposableObserver;

public class UserInfoPresenter extends Task implements SettledView{
    private SettledView.View view;
    private SettledRepository repository;

    public UserInfoPresenter(TaskExecutor taskExecutor, Poster broadcastPoster, SettledView.View view, SettledRepository repository) {
        super(taskExecutor, broadcastPoster);
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void run() {

        // The observer is raw, so onNext casts to the UserModel that getUserInfo emits. A failed
        // request, or a response without a user that makes toUserModel throw, reaches onError.
        repository.getUserInfo().subscribeWith(new DisposableObserver(){
            @Override
            public void onNext(Object o) {
                handleUserInfo((UserModel)o);
            }

            void handleUserInfo(UserModel userModel) {
                if (userModel == null) {
                    showNotFound();
                } else {
                    showUserInfo(userModel);
                }
            }

            @Override
            public void onError(Throwable t) {
                showNotFound();
            }

            // Completion posts nothing, so a stream that completes without an item leaves the view
            // unchanged.
            @Override
            public void onComplete() {
            }
        });
    }

    private void showNotFound() {
        poster.post(new Runnable() {
            @Override
            public void run() {
                view.showError("404");
            }
        });
    }

    private void showUserInfo(UserModel userModel) {
        poster.post(new Runnable() {
            @Override
            public void run() {
                view.showUserInfo(userModel);
            }
        });
    }
}
