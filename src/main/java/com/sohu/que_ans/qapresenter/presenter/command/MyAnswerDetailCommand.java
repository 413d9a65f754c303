/*
 * Command with no members beyond those inherited from Command.
 */
package com.sohu.que_ans.qapresenter.presenter.command;

import com.sohu.que_ans.qapresenter.mvp.Command;

public interface MyAnswerDetailCommand extends Command {

}
