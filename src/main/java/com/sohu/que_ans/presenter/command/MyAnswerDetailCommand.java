/*
 * Extends Command and declares no methods of its own, so it only narrows the type.
 */
package com.sohu.que_ans.presenter.command;

import com.sohu.que_ans.mvp.Command;

public interface MyAnswerDetailCommand extends Command{
}
