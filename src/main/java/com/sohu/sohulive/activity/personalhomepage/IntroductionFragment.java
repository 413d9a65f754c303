/*
 * Shows a user's introduction text, which it receives as a Holders.StringHolder from EventBus. It
 * joins the bus when its view is built and leaves it when the view is destroyed.
 */
package com.sohu.sohulive.activity.personalhomepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.live.common.basemodule.fragment.BaseCommonFragment;
import com.live.common.event.Holders;
import com.sohu.sohulive.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntroductionFragment extends BaseCommonFragment {

    private TextView introductionText;

    /**
     * Runs on the main thread; events that arrive before introductionText is bound are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Holders.StringHolder stringHolder) {
        if (introductionText == null) return;
        introductionText.setText(stringHolder.getText());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_introduction;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Registration happens only once the view exists, so text posted earlier is not received.
        EventBus.getDefault().register(this);
        introductionText = (TextView) rootView.findViewById(R.id.introduction_tv);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves the bus that initViews joined, so a closed page is not kept and not updated.
        EventBus.getDefault().unregister(this);
    }
}
