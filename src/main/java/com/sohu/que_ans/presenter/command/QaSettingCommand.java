/*
 * Contract for the Q&A settings screen: it sets and reads the open flag and the price, exposes the
 * current state, and saves the status. setPrice takes an int, while getPrice returns a long and
 * getCurrentPrice a String.
 */
package com.sohu.que_ans.presenter.command;

import com.sohu.que_ans.mvp.Command;

public interface QaSettingCommand extends Command {

    void setQaIsOpen(boolean qaIsOpen);

    void setPrice(int price);

    boolean qaIsOpen();
    long  getPrice();


    boolean getCurrentQaState();

    String getCurrentPrice();

    void saveQaStatus();
}
