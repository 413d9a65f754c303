/*
 * List entry that wraps one UserMessage. The three type constants separate ordinary, gift and
 * system messages.
 */
package com.sohu.sohulive.message;

import com.live.common.bean.UserMessage;
import com.live.common.widget.customrecyclerview.TypedItem;

public class UserMessageItem extends TypedItem {

    private UserMessage message;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_GIFT = 1;
    public static final int TYPE_SYSTEM = 2;

    public UserMessage getMessage() {
        return message;
    }

    public void setMessage(UserMessage message) {
        this.message = message;
    }
}
