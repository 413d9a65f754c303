// Stand-in for Tencent IM's TIMGroupSystemElemType: what a group system notice is about.
package com.tencent.imsdk;

public enum TIMGroupSystemElemType {
    TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
}
