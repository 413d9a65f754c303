/*
 * A plain RelativeLayout subclass with the two standard view constructors and no behaviour of its
 * own.
 */
package com.sohu.sohulive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class VoiceBar extends RelativeLayout
{

    public VoiceBar(Context context)
    {
        super(context);
    }

    public VoiceBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
