/*
 * Presenter contract for the index screen: refresh reloads the content, and ModuleView receives
 * the loaded modules.
 */
package com.sohu.sohulive.activity.index.server.contract;

import com.live.common.basemodule.cleanmodule.core.presentation.base.TaskView;

import java.util.LinkedList;

public interface IndexPresenter extends TaskView {

    void refresh();

    interface ModuleView extends com.sohu.sohulive.activity.index.client.ui.IndexView {

        void showModules(LinkedList modules);
    }
}
