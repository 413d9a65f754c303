/*
 * Lets a view ask its presenter for the current user.
 */
package com.sohu.que_ans.qapresenter.mvp;

import com.live.common.bean.User;

public interface Command {

    User getUserInfo();
}
