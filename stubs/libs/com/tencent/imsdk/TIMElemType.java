// Stand-in for Tencent IM's TIMElemType: the kinds of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Text, Custom, GroupSystem
}
