/*
 * Settings-screen contract bound to QaSettingCommand, exposing its back button and a hook to set
 * up the Q&A switch.
 */
package com.sohu.que_ans.qapresenter.view.vu;

import android.widget.ImageButton;

import com.sohu.que_ans.qapresenter.mvp.view.activity.ActivityVu;
import com.sohu.que_ans.qapresenter.presenter.command.QaSettingCommand;

public interface QaSettingVu extends ActivityVu<QaSettingCommand > {

    ImageButton getIvBack();

    void initQaSwitch();
}
