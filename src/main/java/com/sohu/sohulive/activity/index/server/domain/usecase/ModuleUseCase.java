/*
 * Declares a schedulable module-loading step and the callback its implementations report to: a
 * single item, a whole list, a banner, or an error message.
 */
package com.sohu.sohulive.activity.index.server.domain.usecase;

import com.live.common.basemodule.cleanmodule.core.domain.task.base.Schedulable;
import com.sohu.sohulive.activity.index.server.domain.model.WrapperModule;

import java.util.List;

public interface ModuleUseCase extends Schedulable {

    interface ModuleUseCaseCallback {
        void onItemLoaded(WrapperModule item);

        void onListLoaded(List<WrapperModule> items);

        void onBannerLoaded(WrapperModule banner);

        void onError(String message);
    }
}
