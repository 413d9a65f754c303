/*
 * AppCompat activity base whose getPageName returns a fixed placeholder unless overridden.
 */
package com.live.common.basemodule.activity;

import android.support.v7.app.AppCompatActivity;

public class CommonActivity extends AppCompatActivity {

    public String getPageName() {
        return "未命名";
    }
}
