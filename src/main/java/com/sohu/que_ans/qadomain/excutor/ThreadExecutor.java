/*
 * An Executor subtype that declares no methods of its own.
 */
package com.sohu.que_ans.qadomain.excutor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor{
}
