package com.sohu.sohulive.push.intf;

import com.sohu.sohulive.push.bean.PushMsg;

/**
 * Decides whether a parsed push message is dropped before it is handled.
 */
public interface PushFilter {
    /**
     * @return true to drop msg
     */
    boolean needFilter(PushMsg msg);
}
