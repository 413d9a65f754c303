// Stand-in for Tencent IM's TIMMessageListener: receives the messages of the groups its user joined.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    /** Returns true when the messages are consumed and later listeners should not see them. */
    boolean onNewMessages(List<TIMMessage> messages);
}
