// Stand-in for Tencent IM's TIMConversationType: the kinds of conversation (only groups are used here).
package com.tencent.imsdk;

public enum TIMConversationType {
    Group
}
