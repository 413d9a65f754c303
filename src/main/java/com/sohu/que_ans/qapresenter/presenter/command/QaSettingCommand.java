/*
 * Settings commands for toggling whether questions are accepted and for the price; note the price
 * is set as an int, read as a long, and also offered as a String.
 */
package com.sohu.que_ans.qapresenter.presenter.command;

import com.sohu.que_ans.qapresenter.mvp.Command;

public interface QaSettingCommand extends Command {
    void setQaIsOpen(boolean qaIsOpen);

    String getCurrentPrice();

    boolean getCurrentQaState();

    void saveQaStatus();

    void setPrice(int price);

    long getPrice();

    boolean qaIsOpen();
}
