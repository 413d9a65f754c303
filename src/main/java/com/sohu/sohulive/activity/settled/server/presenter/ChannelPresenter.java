/*
 * Loads the channel list for the settle-apply form and forwards it to the view. run subscribes to
 * the repository's channels. A non-empty list goes to view.showChannels; a null or empty list, or
 * any error, becomes view.showError with 404. Every view call is posted through the poster
 * inherited from Task.
 */
package com.sohu.sohulive.activity.settled.server.presenter;

import com.live.common.bean.Channel;
import com.live.common.basemodule.cleanmodule.core.domain.executor.Poster;
import com.live.common.basemodule.cleanmodule.core.domain.executor.TaskExecutor;
import com.live.common.basemodule.cleanmodule.core.domain.task.base.Task;
import com.sohu.sohulive.activity.settled.server.mapper.SettledRepository;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class ChannelPresenter  extends Task implements SettledView{

    private SettledView.View view;
    private SettledRepository settledRepository;

    public ChannelPresenter(TaskExecutor taskExecutor, Poster broadcastPoster, SettledView.View view, SettledRepository settledRepository) {
        super(taskExecutor, broadcastPoster);
        this.view = view;
        this.settledRepository = settledRepository;

    }


    @Override
    public void run() {
        // The observer is raw, so onNext receives Object and casts it to the List<Channel> that
        // getChannels emits.
        settledRepository.getChannels().subscribeWith(new DisposableObserver(){
            @Override
            public void onNext(Object o) {
                handleChannels((List<Channel>) o);
            }

            void handleChannels(List<Channel> channelList) {
                // An empty list counts as not found. For example, a response whose only channel
                // has id 10001 filters down to an empty list and shows 404.
                if (channelList == null || channelList.size() == 0) {
                    showNotFound();
                } else {
                    showChannels(channelList);
                }
            }

            @Override
            public void onError(Throwable t) {
                showNotFound();
            }

            // Completion posts nothing; the view changes only from onNext or onError.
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

    private void showChannels(List<Channel> channels) {
        poster.post(new Runnable() {
            @Override
            public void run() {
                view.showChannels(channels);
            }
        });
    }

}
