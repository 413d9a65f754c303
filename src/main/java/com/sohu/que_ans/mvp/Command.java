/*
 * Contract that supplies the current User to the MVP views typed on it.
 */
package com.sohu.que_ans.mvp;

import com.live.common.bean.User;

public interface Command {
    User getUserInfo();
}
