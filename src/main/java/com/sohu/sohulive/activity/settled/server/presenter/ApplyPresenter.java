/*
 * Binds a view and a repository to a Task created with the given executor and poster. Its helpers
 * hand view updates to poster instead of calling the view directly, so the poster decides which
 * thread touches the view.
 */
package com.sohu.sohulive.activity.settled.server.presenter;

import com.live.common.basemodule.cleanmodule.core.domain.executor.Poster;
import com.live.common.basemodule.cleanmodule.core.domain.executor.TaskExecutor;
import com.live.common.basemodule.cleanmodule.core.domain.task.base.Task;
import com.sohu.sohulive.activity.settled.server.mapper.SettledRepository;
import com.sohu.sohulive.activity.settled.server.model.SettledApplySubmitModel;

public class ApplyPresenter extends Task implements SettledView{
    private SettledView.View view;
    public ApplyPresenter(TaskExecutor taskExecutor, Poster broadcastPoster, SettledView.View view,
                          SettledRepository repository) {
        super(taskExecutor, broadcastPoster);
        this.view = view;
        this.repository = repository;
    }

    /**
     * Reports the error string 404 to the view through poster.
     */
    private void showNotFound() {
        poster.post(new Runnable() {
            @Override
            public void run() {
                view.showError("404");
            }
        });
    }

    private void showSubmitted(final SettledApplySubmitModel submitModel) {
        poster.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private SettledRepository repository;

    @Override
    public void run() {

    }
}
