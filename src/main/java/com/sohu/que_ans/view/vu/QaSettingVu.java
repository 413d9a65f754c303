/*
 * Declares the settings screen view, driven by QaSettingCommand, exposing its back button and
 * setting up the Q&A switch.
 */
package com.sohu.que_ans.view.vu;

import android.widget.ImageButton;

import com.sohu.que_ans.mvp.view.activity.ActivityVu;
import com.sohu.que_ans.presenter.command.QaSettingCommand;

public interface QaSettingVu extends ActivityVu<QaSettingCommand> {
    ImageButton getIvBack();

    void initQaSwitch();
}
