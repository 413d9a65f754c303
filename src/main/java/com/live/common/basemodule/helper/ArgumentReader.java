/*
 * Reads a String and a Parcelable from a Bundle under keys the caller gives, and reports each
 * non-null value through a callback.
 */
package com.live.common.basemodule.helper;

import android.os.Bundle;
import android.os.Parcelable;

public class ArgumentReader {

    /**
     * 从 bundle 读取 String/Parcelable 参数
     * @param args bundle 参数
     * @param argumentCallback 参数读取回调
     */
    public void readArguments(Bundle args, String stringParamKey,
                              String paramKey,ArgumentCallback argumentCallback){
        // A null Bundle reports nothing; a missing key reads as null and is skipped.
        if(args == null) return;

        String stringParam = args.getString(stringParamKey);
        if(stringParam != null){
            // The String is reported before the Parcelable. When both keys hold values, both
            // callbacks fire in that order.
            argumentCallback.onString(stringParam);
        }
        Parcelable parcelable = args.getParcelable(paramKey);
        if(parcelable != null){
            argumentCallback.onParcelable(parcelable);
        }

    }

    public interface  ArgumentCallback{
        void onString(String stringParam);
        void onParcelable(Parcelable parcelableParam);
    }
}
