/*
 * Shows a fixed identity-verification screen with a title and a back button; it holds no state and
 * reads no input.
 */
package com.sohu.sohulive.activity.withdraw;

import android.os.Bundle;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;

public class InReviewActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_review);

        setTitle("身份认证");

        addBackBtn();



    }
}
